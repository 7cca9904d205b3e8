/*
 * Screen for editing one favorite's title and URL. newInstance stores the node id in the
 * arguments, and onCreate looks the node up in the favorites model. onCreateView fills both
 * fields, and every text change reruns isFormValid through FavoriteTextWatcher to enable or
 * disable the save action. On save, the title and, when editable, the normalized URL are written
 * back only if they differ from the stored values, and then the screen closes.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.opera.android.R;
import com.opera.android.utilities.GURL;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FavoriteEditFragment extends BaseFragment {
    private static final Pattern OPERA_PREFIX_PATTERN = Pattern.compile("(opera:/*[^/]+)/?");

    /**
     * Favorites model that onCreate uses to resolve the id from the arguments.
     */
    protected final TabModel favoriteModel = AppContext.getFavorites();
    FavoriteItem favorite;
    private final TextWatcher textWatcher = new FavoriteTextWatcher(this);
    EditText urlEditText;
    EditText nameEditText;
    /**
     * Display form of the stored URL, built in onCreateView. isUrlEditable and the save path both
     * read it, so onCreateView must have run first.
     */
    DisplayUrl favoriteUrl;

    public FavoriteEditFragment() {
        super(R.string.favorite_edit_title);

        controller.withAction(R.string.glyph_save_done, new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View view) {
                // Saving proceeds only when the form is valid; otherwise the click does nothing
                // and the screen stays open.
                if (isFormValid()) {
                    String title = nameEditText.getText().toString();
                    if (!TextUtils.equals(title, favorite.getTitle())) {
                        favorite.setTitle(title);
                    }
                    if (isUrlEditable()) {
                        // The typed text is converted to a GURL, with the original display URL
                        // passed along, and then compared by its string form. Unchanged text
                        // therefore causes no setUrl call.
                        GURL normalizedUrl = DisplayUrls.toGurl(urlEditText.getText().toString(), favoriteUrl);
                        if (!TextUtils.equals(normalizedUrl.toString(), favorite.getUrl())) {
                            favorite.setUrl(normalizedUrl);
                        }
                    }
                    close();
                }
            }
        });
    }

    static FavoriteEditFragment newInstance(FavoriteItem favorite) {
        FavoriteEditFragment fragment = new FavoriteEditFragment();
        Bundle args = new Bundle();
        // Only the id is stored, so onCreate finds the node again from the model.
        args.putLong("favorite-id", favorite.getId());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also decides whether the URL field is enabled and whether isFormValid checks the URL at all.
     */
    final boolean isUrlEditable() {
        return !(favorite instanceof SavedPageSource) // Disable for saved pages.
                && (!UrlUtils.isOpera(favoriteUrl.text) || DebugFlags.enabled); // Disable for Opera pages, unless DebugFlags.enabled
    }

    final void updateSaveButton() {
        // The save action may not exist yet, in which case nothing happens.
        ActionItem save = controller.content;
        if (save != null) {
            save.getButton().setEnabled(isFormValid());
        }
    }

    private static boolean isValidUrl(String url) {
        GURL gurl = new GURL(url);
        // Validity is decided by the native GURL parser through the object's native pointer.
        return GURL.nativeIsValid(gurl.nativePtr);
    }

    final boolean isFormValid() {
        String urlText = urlEditText.getText().toString();

        // An empty URL always fails, even while the URL field is disabled.
        if (TextUtils.isEmpty(urlText)) {
            return false;
        }

        return !isUrlEditable() || isValidUrl(urlText) ||
                (TextUtils.isEmpty(UrlUtils.getScheme(urlText)) && isValidUrl("http://" + urlText));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an id of 0, favorite stays null.
        long id = getArguments().getLong("favorite-id", 0);
        if (id != 0) {
            favorite = (FavoriteItem) favoriteModel.findTabById(id);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The content layout is inflated into the container the base class set up, not into the
        // returned view directly.
        inflater.inflate(R.layout.favorite_edit_content, this.container);

        nameEditText = (EditText) this.container.findViewById(R.id.favorite_name);
        nameEditText.setText(favorite.getTitle());
        nameEditText.addTextChangedListener(textWatcher);
        nameEditText.setHint(R.string.favorite_edit_name_hint);

        // A URL that the GURL parser rejects is shown verbatim instead of through the display
        // conversion.
        GURL gurl = new GURL(favorite.getUrl());
        if (GURL.nativeIsValid(gurl.nativePtr)) {
            favoriteUrl = DisplayUrls.fromGurl(gurl);
        } else {
            favoriteUrl = new DisplayUrl(favorite.getUrl());
        }

        urlEditText = (EditText) this.container.findViewById(R.id.favorite_url);
        String urlText = favoriteUrl.text;
        // For opera: pages outside debug mode, only the part captured by OPERA_PREFIX_PATTERN is
        // shown in the field.
        if (UrlUtils.isOpera(urlText) && !DebugFlags.enabled) {
            Matcher matcher = OPERA_PREFIX_PATTERN.matcher(urlText);
            if (matcher.find()) { // The match group holds the "opera:" scheme with its first path segment.
                // If URL starts with opera prefix, show only that part to the user for modification (not full URL).
                urlText = matcher.group(1);
            }
        }
        urlEditText.setText(urlText);
        urlEditText.setEnabled(isUrlEditable());
        urlEditText.addTextChangedListener(textWatcher);
        urlEditText.setHint(R.string.favorite_edit_url_hint);

        if (favorite instanceof SavedPageSource) {
            showMessageRes(R.string.favorite_edit_saved_page_subtitle);
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the save button starts in the state that matches the
        // prefilled fields.
        updateSaveButton();
    }

}
