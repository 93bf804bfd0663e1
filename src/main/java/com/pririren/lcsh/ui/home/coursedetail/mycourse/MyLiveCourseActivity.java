/*
 * Hosts a DetailFragment2 in the layout's container and passes the launching intent's extras to it
 * as arguments; the activity adds no logic of its own.
 */
package com.pririren.lcsh.ui.home.coursedetail.mycourse;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.home.coursedetail.DetailFragment2;

public class MyLiveCourseActivity extends BaseActivity {

	private DetailFragment2 detailFragment2;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.em_activity_chat);
		detailFragment2 = new DetailFragment2();
		// Forwarding the extras lets the fragment read the same keys that the activity was started
		// with.
		detailFragment2.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, detailFragment2).commit();
	}

	@Override
	protected void processLogic() {

	}
}
