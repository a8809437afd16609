package app.callbacks;

import android.widget.Toast;

import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentLinkErrorListener2 implements c.a.b.q.a_2 {

        public final OneContentLinkActivity activity;

        public ContentLinkErrorListener2(OneContentLinkActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(c.a.b.u error) {

            Toast.makeText(activity.getApplicationContext(), error.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
