/*
 * Shows test schedule rows in a RecyclerView, either as open sessions or as the user's history,
 * depending on the isHistory flag fixed at construction. Unlike the other adapters it starts
 * empty, so the caller must fill the public data list before rows appear. onBindViewHolder hands
 * each item to loadData, which fills the row and wires the tap.
 */
package id.co.norsavik.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.co.norsavik.android.R;
import id.co.norsavik.android.models.IAdaperListener;
import id.co.norsavik.android.models.Test;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

    /**
     * Starts empty; getItemCount reports its size, so nothing is drawn until outside code adds
     * tests.
     */
    public List<Test> data = new ArrayList<>();
    private int mode = 1;
    private IAdaperListener<Test> adapterListener;
    private boolean isHistory;

    public TestAdapter(IAdaperListener<Test> adapterListener, int mode, boolean isHistory) {
        this.adapterListener = adapterListener;
        this.mode = mode;
        this.isHistory = isHistory;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mView.setOnClickListener(view -> {
        });

        holder.loadData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvKeterangan;
        public TextView tvCapacity;
        public TextView tvPeriod;
        public TextView tvPLT;
        public TextView tvProvince;
        public TextView tvTime;
        public TextView tvParticipantNumber;
        public Test mItem;

        /**
         * Runs on every bind of a possibly recycled holder, so it resets each view's text and
         * visibility every time instead of trusting what the previous item left.
         */
        public void loadData(Test item) {
            mItem = item;
            // History rows show the payment note and hide the capacity view, other rows do the
            // reverse, so exactly one of the two is visible.
            tvKeterangan.setVisibility(isHistory ? View.VISIBLE : View.GONE);
            tvCapacity.setVisibility(isHistory ? View.GONE : View.VISIBLE);
            tvPeriod.setText(item.getPeriod() + " - " + item.getSession());
            tvPLT.setText("PLT: " + item.getPlt());
            tvProvince.setText("Province: " + item.getProvince());
            tvTime.setText("Waktu Test: " + item.getDate());
            // An is_paid of 0 gives the unpaid label; any other value, such as 1, gives the paid
            // label.
            tvKeterangan.setText("Keterangan: " + (item.getIs_paid() == 0 ? "Belum Dibayar" : "Sudah Dibayar"));
            tvParticipantNumber.setText("No Peserta: " + item.getParticipant_number());
            // The lambda captures the item itself, so a tap sends 1 and the item this holder last
            // displayed.
            mView.setOnClickListener(view -> adapterListener.onSelect(1, item));
        }

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvKeterangan = view.findViewById(R.id.tvKeterangan);
            tvCapacity = view.findViewById(R.id.tvCapacity);
            tvPeriod = view.findViewById(R.id.tvPeriod);
            tvPLT = view.findViewById(R.id.tvPLT);
            tvProvince = view.findViewById(R.id.tvProvince);
            tvTime = view.findViewById(R.id.tvTime);
            tvParticipantNumber = view.findViewById(R.id.tvParticipantNumber);
        }
    }
}
