/*
 * Shows four hard-coded sample entries in a two-column grid. onCreate builds the list in memory,
 * wraps it in a NewsAdapter and attaches that adapter to the layout's RecyclerView. The options
 * menu offers a back action that closes the screen. The click callback is declared but has an
 * empty body.
 */
package com.garbetra.gamehub.activities.ShopCats;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.adapter.NewsAdapter;
import app.news.adapter.NewsItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garbetra.gamehub.R;

import java.util.ArrayList;

public class ShopCategoriesActivity extends AppCompatActivity implements View.OnClickListener {


    public NewsAdapter adapter;
    public ArrayList<NewsItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news5_layout);
        items = new ArrayList<>();

        // Every entry shares the same remote banner image and the same time and body text; only
        // the avatar path, name and title differ.
        items.add(new NewsItem("profile/style-3/Profile-3-friend3.png", "https://cdn1.codashop.com/S/content/common/images/mno/mlbb_halloween640x241.jpg", "Jordan Avery", "MOBILE LEGENDS DIAMONDS", "15 min", "lorem ipsum"));
        items.add(new NewsItem("profile/style-3/Profile-3-friend3.png", "https://cdn1.codashop.com/S/content/common/images/mno/mlbb_halloween640x241.jpg", "Casey", "MOBILE LEGENDS PASS", "15 min", "lorem ipsum"));
        items.add(new NewsItem("profile/style-3/Profile-3-friend2.png", "https://cdn1.codashop.com/S/content/common/images/mno/mlbb_halloween640x241.jpg", "Morgan", "MOBILE LEGENDS STARLIGHT", "15 min", "lorem ipsum"));
        items.add(new NewsItem("profile/style-3/Profile-3-friend2.png", "https://cdn1.codashop.com/S/content/common/images/mno/mlbb_halloween640x241.jpg", "Morgan", "MOBILE LEGENDS SKINS", "15 min", "lorem ipsum"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns, so the four entries fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(false);
        // With nested scrolling off, the grid does not join nested scrolling with any scrolling
        // parent in the layout.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is kept in a public field, so other code can reach it after onCreate has
        // run.
        adapter = new NewsAdapter(this, items);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The back action finishes the activity, but the call still falls through to the
        // superclass, whose result is returned for every item.
        if (id == R.id.action_back) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }
}
