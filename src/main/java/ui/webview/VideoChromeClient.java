/*
 * Manages a WebView's fullscreen video and a prompt-based script bridge. When the page enters
 * fullscreen, onShowCustomView adds the supplied frame over rootContainer, locks orientation and
 * hooks a VideoView's player callbacks. onHideCustomView undoes this and is reached from playback
 * completion, from player errors or from outside callers. isFullscreen, customViewContainer and
 * customViewCallback are the state shared by the two and are cleared together on exit. Separately,
 * onJsPrompt turns prefixed prompt messages into reflective calls on jsTarget.
 */
package ui.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import core.survey.SurveyController.FullscreenStateListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/**
	 * Marker that a prompt message must start with to be handled as a bridge call; it is read only
	 * while jsEnabled is true.
	 */
	public String jsPrefix;

	/**
	 * Object whose public methods the page can call by name through onJsPrompt.
	 */
	public Object jsTarget;

	public boolean jsEnabled = false;

	/**
	 * True between a handled onShowCustomView and the next onHideCustomView; it makes repeated
	 * hides return before the teardown runs.
	 */
	public boolean isFullscreen;

	public WebChromeClient.CustomViewCallback customViewCallback;

	public VideoView videoView;

    public View loadingView;

	public FrameLayout customViewContainer;

	public ViewGroup rootContainer;

	public FullscreenListener fullscreenListener;

    public SurveyWebView webView;

    /**
     * -1 leaves the fullscreen frame's background untouched; any other value is applied to the
     * frame.
     */
    public int backgroundColor = -1;

	// -2 means no orientation was captured from the activity
	public int originalOrientation = -2;

    public WeakReference<Activity> activityRef;

    /**
     * Carries no methods; whatever object is assigned to fullscreenListener must also be a
     * FullscreenStateListener, because it is cast to one when notified.
     */
    public interface FullscreenListener {
	}

	/**
	 * Leaves originalOrientation at -2, so fullscreen changes made through this instance never
	 * touch screen orientation.
	 */
	public VideoChromeClient() {
		super();
	}

    /**
     * The activity is held only weakly; its requested orientation at construction time is what
     * onHideCustomView later restores.
     */
    public VideoChromeClient(Activity activity, ViewGroup viewGroup, View loadingView, SurveyWebView webView) {
			super();
			this.rootContainer = viewGroup;
			this.loadingView = loadingView;
                    this.webView = webView;
			this.isFullscreen = false;
            this.activityRef = new WeakReference<>(activity);

        if (activity != null) {
            originalOrientation = activity.getRequestedOrientation();
        }
    }

	/**
	 * Called by the WebView while a video buffers; when a loading view exists, it is made visible,
	 * the page's playVideo hook is invoked, and that view is returned, otherwise the default view
	 * is used.
	 */
	@Override
	public View getVideoLoadingProgressView() {
        if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);

			if (webView != null) {
				webView.loadUrl("javascript:Pollfish.mobile.interface.playVideo();");
			}

			return loadingView;
		} else {
			return super.getVideoLoadingProgressView();
		}
	}

	/**
	 * Restores the recorded orientation first, even when not fullscreen; then, only if fullscreen,
	 * it stops playback, removes the frame, releases the callback, clears the shared state and
	 * reports false to the listener.
	 */
	@Override
	public void onHideCustomView() {
        if (originalOrientation != -2) {
            Activity activity = this.activityRef != null ? this.activityRef.get() : null;
            if (activity != null) {
                activity.setRequestedOrientation(originalOrientation);
            }
        }

        if (!isFullscreen) {
			return;
		}
		if (videoView != null) {
			videoView.pause();
			videoView.stopPlayback();
			videoView.suspend();
		}

		rootContainer.removeView(customViewContainer);
		rootContainer.requestFocus();

		// Callbacks whose class name contains ".chromium." are not invoked here; the frame has
		// already been removed either way.
		if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
			customViewCallback.onCustomViewHidden();
		}

		// Clearing these lets the next onShowCustomView start fresh and makes later hides return
		// early.
		isFullscreen = false;
		customViewContainer = null;
		customViewCallback = null;

		if (fullscreenListener != null) {
			((FullscreenStateListener) fullscreenListener).onFullscreenChanged(false);
		}
	}

		/**
		 * Playback finishing exits fullscreen exactly as an outside hide would.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			onHideCustomView();
		}

		/**
		 * Returning false makes the MediaPlayer go on to call onCompletion, so a player error also
		 * exits fullscreen.
		 */
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			return false;
		}

    /**
     * Returns true when the prompt was consumed as a bridge call, whether confirmed or cancelled,
     * and false to let the WebView show its normal prompt. Example: with prefix P, the message
     * P{"name":"m","args":[5,true]} calls jsTarget's public method m with ("5","true") and
     * confirms {"result":...}.
     */
    @Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if (jsEnabled && !TextUtils.isEmpty(message)) {
            if (message.startsWith(jsPrefix)) {
                try {
                    String actualCall = message.substring(jsPrefix.length());
                    JSONObject json = new JSONObject(actualCall);
                    String name = json.getString("name");
                    Method[] methods = jsTarget.getClass().getMethods();
                    for (Method method : methods) {
                        // Methods inherited from Object are excluded; the first name match in
                        // getMethods order is used whatever its parameter count, and a count or
                        // type mismatch throws IllegalArgumentException, which ends in cancel.
                        if (method.getDeclaringClass() != Object.class && method.getName().equals(name)) {
                            JSONArray array = json.getJSONArray("args");
                            Object[] args = new Object[array.length()];
                            for (int i = 0; i < array.length(); i++) {
                                // Every argument arrives as its string form, so a method with
                                // non-String parameters fails with IllegalArgumentException.
                                args[i] = array.get(i).toString();
                            }
                            Object rst = method.invoke(jsTarget, args);
                            json = new JSONObject();
                            // A null return leaves the result key out, so the page receives {}.
                            json.put("result", rst);
                            result.confirm(json.toString());
                            return true;
                        }
                    }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException | JSONException ignored) {
                    }
                // a bridge call that fails or names no method answers the page with null
                result.cancel();
                return true;
            }
        }
		return false;
	}



		@Override
		public void onPrepared(MediaPlayer mp) {
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
		}

	/**
	 * Only FrameLayout views are accepted; anything else is ignored and the fullscreen state stays
	 * unchanged.
	 */
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		
		if(!(view instanceof FrameLayout)){
			return;
		}
		FrameLayout frame = (FrameLayout)view;
		// The focused child is read before the frame is added under rootContainer, and it decides
		// below whether player callbacks are attached.
		View focusedChild = frame.getFocusedChild();
		
		this.isFullscreen = true;
		this.customViewContainer = frame;
		this.customViewCallback = callback;
		if (backgroundColor != -1) {
			try {
				this.customViewContainer.setBackgroundColor(backgroundColor);
			} catch (Exception ignored) {
			}
		}
		// The frame fills rootContainer and is raised above its siblings and focused so it
		// receives input.
		this.rootContainer.addView(this.customViewContainer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.customViewContainer.setFocusable(true);
		this.customViewContainer.setFocusableInTouchMode(true);
		this.customViewContainer.bringToFront();
		this.customViewContainer.requestFocus();

		// Orientation is locked only when one was captured at construction and the activity is
		// still alive.
		if (originalOrientation != -2) {
			Activity activity = this.activityRef != null ? this.activityRef.get() : null;
			if (activity != null) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			}
		}

		// With a VideoView, this client receives the prepared, completion and error events; any
		// other focused child is just raised and focused.
		if (focusedChild instanceof VideoView) {
			videoView = (VideoView) focusedChild;
			videoView.setOnPreparedListener(this);
			videoView.setOnCompletionListener(this);
			videoView.setOnErrorListener(this);
		} else {
			if (focusedChild != null) {
				focusedChild.bringToFront();
				focusedChild.requestFocus();
			}
		}
		if (this.fullscreenListener != null) {
			((FullscreenStateListener) this.fullscreenListener).onFullscreenChanged(true);
		}
	}

	/**
	 * The requested orientation is ignored; the same locking as the two-argument form applies.
	 */
	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		onShowCustomView(view, callback);
	}

}
