/*
 * Feeds a RecyclerView with a fixed list of seven profile pages, each a display name paired with a
 * web address. onBindViewHolder shows only the name through loadData and, on a tap, hands the
 * whole Profile, address included, to the listener given at construction.
 */
package id.co.norsavik.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.co.norsavik.android.R;
import id.co.norsavik.android.models.IAdaperListener;
import id.co.norsavik.android.models.Profile;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    public List<Profile> data = new ArrayList<>();
    private IAdaperListener<Profile> adapterListener;

    /**
     * Entries are added in menu order and a row's position is its index here, so reordering these
     * lines reorders the list on screen.
     */
    public ProfileAdapter(IAdaperListener<Profile> adapterListener) {
        this.adapterListener = adapterListener;

        //Load profile pages
        data.add(new Profile("Tentang PLTI", "https://www.testcenter.example/tentang-plti"));
        data.add(new Profile("Visi & Misi", "https://www.testcenter.example/visi-misi"));
        data.add(new Profile("Keunggulan Tes PLTI", "https://www.testcenter.example/keunggulan-tes-plti"));
        data.add(new Profile("Struktur Organaisasi", "https://www.testcenter.example/struktur-organisasi"));
        data.add(new Profile("Produk TOEP", "https://www.testcenter.example/toep-teflin"));
        data.add(new Profile("Produk TPDA", "https://www.testcenter.example/tpda-himpsi"));
        data.add(new Profile("Kontak", "https://www.testcenter.example/kontak"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mView.setOnClickListener(view -> {
        });

        holder.loadData(data.get(position));

        // Replaces the listener set above; a tap sends 1 and the Profile at the bound position.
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
        public Profile mItem;

        /**
         * Only the name reaches the screen; the address stays on the stored item for the listener
         * to use.
         */
        public void loadData(Profile item) {
            mItem = item;
            tvTitle.setText(item.getName());
        }

        /**
         * Caches the title view once per holder so rebinding does no view lookup.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }
}
