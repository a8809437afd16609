package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;

public class WithdrawalErrorListener2 implements c.a.b.q.a_2 {

    public final MilestoneRewardsRequestActivity activity;

    public WithdrawalErrorListener2(MilestoneRewardsRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        Toast.makeText(activity.getApplicationContext(), error.toString(),
                Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
    }
}
