/*
 * Inflates fragment_webview, shows the title and sub_title arguments as text, and loads the url
 * argument into the WebView. All three come from the arguments bundle, so the fragment must be
 * created with one.
 */
package app.contentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garbetra.gamehub.R;

/**
 * A page of the about list (help, terms, privacy): arguments title, sub_title and url.
 */
public class WebViewFragment extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ((TextView) view.findViewById(R.id.tvWebTitle)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.tvWebSubTitle)).setText(getArguments().getString("sub_title"));
        webView = view.findViewById(R.id.wvPage);
        // The WebView keeps its default settings, and nothing here turns on JavaScript.
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }
}
