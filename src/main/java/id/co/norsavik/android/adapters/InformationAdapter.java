/*
 * Supplies a RecyclerView with a fixed list of news and announcement entries, built in the
 * constructor and chosen by a mode number. The RecyclerView asks getItemCount for the size,
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder fills a recycled holder
 * through loadData and routes row taps to the listener given at construction. The list is the
 * public data field, so outside changes to it change what is counted and bound.
 */
package id.co.norsavik.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.co.norsavik.android.R;
import id.co.norsavik.android.models.IAdaperListener;
import id.co.norsavik.android.models.Information;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

    /**
     * Rows in the order they were added; the position the RecyclerView passes to onBindViewHolder
     * indexes straight into this list.
     */
    public List<Information> data = new ArrayList<>();
    private int mode = 0;
    private IAdaperListener<Information> adapterListener;

    /**
     * Mode 0 loads all three entries, mode 1 only the first, and mode 2 only the last two; any
     * other value leaves the list empty, so getItemCount returns 0 and nothing is shown.
     */
    public InformationAdapter(int mode, IAdaperListener<Information> adapterListener) {
        this.mode = mode;
        this.adapterListener = adapterListener;

        //Load information
        if (mode == 0 || mode == 1) {
            data.add(new Information(
                    "Pengumuman tentang pelaksanaan TKBI dan TKDA",
                    "Berita",
                    "*PENGUMUMAN* Nomor:  001/PENG.PLTI/III/2022 *Tentang* *Perubahan Biaya Tes PT Pusat Layanan Tes Indonesia* Diberitahukan kepada calon peserta Tes...",
                    "https://www.testcenter.example/blog/berita-1/post/pengumuman-tentang-pelaksanaan-tkbi-dan-tkda-16",
                    "Administrator",
                    "August 2022",
                    "12845"
            ));
        }

        if (mode == 0 || mode == 2) {
            data.add(new Information(
                    "Pengumuman Perubahan Sistem Skoring Pada Test Of English Proficiency (TOEP)",
                    "Pengumuman",
                    "*PENGUMUMAN* Nomor: 005/PENG.PLTI/VIII/2021 *Tentang* *Perubahan Sistem Skoring Pada Test Of English Proficiency (TOEP)* Diberitahukan kepada segen...",
                    "https://www.testcenter.example/blog/pengumuman-2/post/pengumuman-perubahan-sistem-skoring-pada-test-of-english-proficiency-toep-18",
                    "Administrator",
                    "August 2022",
                    "11030"
            ));

            data.add(new Information(
                    "Pengumuman Perubahan Biaya Tes PT Pusat Layanan Tes Indonesia",
                    "Pengumuman",
                    "*PENGUMUMAN* Nomor:  001/PENG.PLTI/III/2022 *Tentang* *Perubahan Biaya Tes PT Pusat Layanan Tes Indonesia* Diberitahukan kepada calon peserta Tes...",
                    "https://www.testcenter.example/blog/pengumuman-2/post/pengumuman-perubahan-biaya-tes-pt-pusat-layanan-tes-indonesia-20",
                    "Administrator",
                    "March 2022",
                    "14372"
            ));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets its layout parameters, but not attached,
        // because the RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mView.setOnClickListener(view -> {
        });

        holder.loadData(data.get(position));

        // Replaces the listener set above, so a tap passes 1 and the entry at the bound position
        // to the listener.
        holder.mView.setOnClickListener(view -> {
            adapterListener.onSelect(1, data.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvTitle;
        public TextView tvCategory;
        public TextView tvContent;
        public TextView tvAuthor;
        public Information mItem;

        /**
         * Keeps the entry in mItem and writes its fields into the row; the last line joins user,
         * date and view count, giving "Administrator - August 2022 - 12845 views" for the first
         * entry.
         */
        public void loadData(Information item) {
            mItem = item;
            tvTitle.setText(item.getTitle());
            tvCategory.setText(item.getCategory());
            tvContent.setText(item.getPreview());
            tvAuthor.setText(String.format("%s - %s - %s views", item.getUser(), item.getDate(), item.getView()));
        }

        /**
         * Looks up the four text views once, so binding a recycled holder only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = view.findViewById(R.id.tvTitle);
            tvCategory = view.findViewById(R.id.tvCategory);
            tvContent = view.findViewById(R.id.tvContent);
            tvAuthor = view.findViewById(R.id.tvAuthor);
        }
    }
}
