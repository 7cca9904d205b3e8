package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync providers offered for sign-in, one row each with the provider's icon and name in its
 * colour; a tap picks the provider.
 */
final class ProviderAdapter extends RecyclerView.Adapter<ProviderAdapter.Holder> {
    private final AccountDialogFragment dialog;
    private final List<SyncProvider> providers = new ArrayList<>();

    ProviderAdapter(AccountDialogFragment dialog) {
        this.dialog = dialog;
    }

    void setItems(List<SyncProvider> items) {
        providers.clear();
        providers.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sync_provider_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SyncProvider provider = providers.get(position);
        TextView title = holder.title;
        title.setText(provider.id);
        title.setTextColor(ColorCompat.getColor(title.getContext(), provider.titleRes));
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableLoader.load(title.getContext(), provider.iconRes), null, null, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onProviderClick(provider);
            }
        });
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.sync_provider_title);
        }
    }
}
