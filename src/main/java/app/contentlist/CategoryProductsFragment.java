/*
 * Reuses the content list screen whole and only narrows it to one category by setting categoryId
 * before the parent builds its view.
 */
package app.contentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The contents of one category (arguments theMainCategoryTitle and id), listed and paged as the
 * content list does.
 */
public class CategoryProductsFragment extends ContentListFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before super.onCreateView, whose first page request reads categoryId. With
        // no arguments set, getArguments() returns null and this line throws.
        categoryId = getArguments().getString("id");
        getActivity().setTitle(getArguments().getString("theMainCategoryTitle"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
