/*
 * Builds a screen with two lists: a horizontal category strip filled once from the categories
 * request, and a vertical content list filled page by page. loadFirstPage and loadNextPage both
 * clear loadFinished and show the progress bar before queueing a request. The scroll listener asks
 * for another page only while loadFinished is true, the list has rows, and it cannot scroll
 * further down. Each page request gets the fragment itself, whose public fields hold the paging
 * state: contentList, adapter, lastContentId and the empty-state views.
 */
package app.contentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;
import java.util.List;

import app.ApiUrls;
import app.game.hub.models.CategoryItem;
import app.menu.adapters.HorizontalCategoryAdapter;
import app.model.ContentItem;

/**
 * The contents, a page at a time: the first page on start, the next page after
 * lastContentId when the list is scrolled to its end. An empty first page shows the empty state
 * with a retry button; an empty next page the no-more snackbar. The categories run above it as a
 * horizontal strip.
 */
public class ContentListFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public List<ContentItem> contentList = new ArrayList<>();
    public ProgressBar progressBar;
    public ImageView noResultImage;
    public TextView noResultLabel;
    public Button retryButton;
    /**
     * Cursor for the next page. "0" asks for the first page, and loadNextPage sends this value as
     * last_id.
     */
    public String lastContentId = "0";
    /**
     * False while a page request is out. Both load methods clear it, and the scroll listener
     * starts nothing until it is true again.
     */
    public boolean loadFinished;
    // "0" lists every category; CategoryProductsFragment sets its own
    public String categoryId = "0";
    /**
     * The strip's own list, cleared with contentList on each view creation.
     */
    public List<CategoryItem> categoryItems = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_content_list, container, false);
        // Back from the back stack creates the view again: the lists are loaded afresh
        contentList.clear();
        categoryItems.clear();
        progressBar = rootView.findViewById(R.id.pbContents);
        noResultImage = rootView.findViewById(R.id.imgNoResult);
        noResultLabel = rootView.findViewById(R.id.tvNoResult);
        retryButton = rootView.findViewById(R.id.btnRetry);

        // The strip has its own list, adapter and request, apart from the paging. The request has
        // no error listener, so a failure leaves the strip empty.
        RecyclerView categoryStrip = rootView.findViewById(R.id.rvCategoryStrip);
        categoryStrip.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HorizontalCategoryAdapter categoryAdapter = new HorizontalCategoryAdapter(getActivity(), categoryItems);
        categoryStrip.setAdapter(categoryAdapter);
        AppController.getInstance().addToRequestQueue(new JsonArrayRequest(Request.Method.GET,
                ApiUrls.categoriesUrl + "?api_key=" + "YOUR_API_KEY", null,
                new CategoriesListener(categoryItems, categoryAdapter), null));

        recyclerView = rootView.findViewById(R.id.rvContents);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContentAdapter(getActivity(), contentList);
        recyclerView.setAdapter(adapter);
        // At the end of the list, one next-page request at a time
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom edge is reached. The isEmpty
                // check stops an empty first page from starting a next-page load.
                if (loadFinished && !contentList.isEmpty() && !view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty state is hidden before asking again. The first page always uses "0",
                // whatever lastContentId holds.
                noResultImage.setVisibility(View.GONE);
                noResultLabel.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                loadFirstPage();
            }
        });

        loadFirstPage();
        return rootView;
    }

    public void loadFirstPage() {
        // Cleared before the request is queued, so scrolls while the page is out start no second
        // request.
        loadFinished = false;
        progressBar.setVisibility(View.VISIBLE);
        AppController.getInstance().addToRequestQueue(new JsonArrayRequest(Request.Method.GET,
                contentsUrl("0"), null, new FirstPageListener(this), new NoResultErrorListener(this)));
    }

    public void loadNextPage() {
        loadFinished = false;
        progressBar.setVisibility(View.VISIBLE);
        AppController.getInstance().addToRequestQueue(new JsonArrayRequest(Request.Method.GET,
                contentsUrl(lastContentId), null, new NextPageListener(this), new NoMoreResultErrorListener(this)));
    }

    /**
     * Example: with lastId "42" and categoryId "7", the query is
     * ?last_id=42&category_id=7&api_key= followed by the key, appended to contentsUrl.
     */
    public String contentsUrl(String lastId) {
        return ApiUrls.contentsUrl + "?last_id=" + lastId + "&category_id=" + categoryId + "&api_key=" + "YOUR_API_KEY";
    }
}
