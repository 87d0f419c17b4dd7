/*
 * Shows earning tasks as RecyclerView rows and runs a 300-second cooldown on the task with jump
 * type 4. setData filters what is shown, onBindViewHolder picks each row's label and enabled
 * state, and a click on a type-4 row goes through dealTask to loadVideo, which stores the current
 * time and rebinds. During the cooldown each bind reposts a one-second message to the shared
 * handler, whose tick calls notifyDataSetChanged and so causes the next bind, which reads the
 * stored time again.
 */
package com.melnovio.browser.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.browser.R;
import com.melnovio.browser.bean.TaskBean;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.eventBus.TaskListReloadEvent;
import com.melnovio.browser.utils.NumberUtil;
import com.melnovio.browser.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineTaskdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity mActivity;
	private List<TaskBean> mList;

	private static final String TAG  = "MineTaskdapter";

	/**
	 * Copies the given tasks into a private list, so later changes to the caller's list are not
	 * seen, and a null list gives an empty adapter; unlike setData, it keeps jump types 3 and 8.
	 */
	public MineTaskdapter(Activity activity, List<TaskBean> list) {
		this.mActivity = activity;
		mList = new ArrayList<>();
		if (list != null) {
			mList.addAll(list);
		}
	}


	/**
	 * Replaces all rows with the tasks whose jump type is neither 3 nor 8, in their original
	 * order; the list and its elements must be non-null, as both are dereferenced.
	 */
	public void setData(List<TaskBean> list) {
		mList.clear();
		for (TaskBean bean : list) {
			if (bean.getJumpType() != 3 && bean.getJumpType() != 8) {
				mList.add(bean);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_mine_task, parent, false);
		return new AppViewHolder(inflate);
	}

	private TaskBean mCurrentTaskBean;

	/**
	 * Each bind overwrites this from preferences and each handler tick adds one to it; a value
	 * strictly between 0 and 300 means the cooldown is running.
	 */
	private long     mRewardVideoRestTime;
	private Handler  mHandler;
	private boolean isRequestVideo;
	private boolean isRewardVideoCached;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppViewHolder viewHolder = (AppViewHolder) holder;
		final  TaskBean taskBean = mList.get(position);
		if (taskBean == null) return;

		long currentTimestamp = System.currentTimeMillis() / 1000;
		long rewardVideoTime = PreferencesUtils.getInstance(mActivity).getLong(SpConstant.SP_LAST_REWARD_VIDEO_TIME) / 1000;

		// seconds elapsed since the last reward video was watched
		mRewardVideoRestTime = currentTimestamp - rewardVideoTime +1;

		// For a stored time 100 seconds back, the value is 101 and the label reads 199秒后可领取; at
		// 300 or more the row is enabled and shows its reward.
		if (taskBean.getJumpType() == 4) {
			// A reached times limit wins over the cooldown, so no countdown runs for a task that
			// can no longer be claimed.
			if (taskBean.getTimesLimit() <= taskBean.getTimesLimitHad()) {
				viewHolder.tv_reward.setText("已领取");
				viewHolder.tv_reward.setBackgroundResource(R.drawable.bg_round_corner_grayccc);
				viewHolder.itemView.setEnabled(false);
			} else if (mRewardVideoRestTime > 0 && mRewardVideoRestTime < 300) {
				viewHolder.tv_reward.setText((300 -  mRewardVideoRestTime) + "秒后可领取");
				viewHolder.tv_reward.setBackgroundResource(R.drawable.bg_round_corner_grayccc);
				viewHolder.itemView.setEnabled(false);
				refreshTime();
				// Dropping pending messages before posting keeps a single tick queued, however
				// often cooling rows are bound.
				mHandler.removeCallbacksAndMessages(null);
				mHandler.sendEmptyMessageDelayed(1, 1000);
			}else  {
				viewHolder.tv_reward.setBackgroundResource(R.drawable.bg_round_corner_orange_gradient);
				viewHolder.itemView.setEnabled(true);
				viewHolder.tv_reward.setText("+" + NumberUtil.formatDouble0(taskBean.getGold()) + taskBean.getUnit());
			}
		}else {
			viewHolder.tv_reward.setBackgroundResource(R.drawable.bg_round_corner_orange_gradient);
			viewHolder.itemView.setEnabled(true);
			viewHolder.tv_reward.setText("+" + NumberUtil.formatDouble0(taskBean.getGold()) + taskBean.getUnit());
		}

		viewHolder.tv_name.setText(taskBean.getTitle());
		viewHolder.tv_desc.setText(taskBean.getGuide());
		// The listener is set on every row, but a row disabled above does not fire it.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dealTask(taskBean);
			}
		});

		// Runs last and changes only the label: state 2 shows 去领取 and any state other than 0, 1 or
		// 2 shows 已领取, while the background and enabled state set above stay.
		if (taskBean.getState() != 0 && taskBean.getState() != 1) {
			if (taskBean.getState() == 2) {
				viewHolder.tv_reward.setText("去领取");
			}else {
				viewHolder.tv_reward.setText("已领取");
			}
		}

	}

	private void dealTask(final TaskBean taskBean) {
		mCurrentTaskBean = taskBean;
		if (taskBean.getJumpType() == 4) {
			loadVideo();
		}
	}

	/**
	 * The reward video belongs to an ad network that is not part of this app; this stand-in counts
	 * the video as watched at once and starts the cooldown.
	 */
	private void loadVideo() {
		PreferencesUtils.getInstance(mActivity).putLong(SpConstant.SP_LAST_REWARD_VIDEO_TIME, System.currentTimeMillis());
		// The rebind moves the row into its cooldown: the next bind computes 0 + 1 = 1 second and
		// shows 299秒后可领取.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Only creates the handler, once, on the current thread's looper; it sends nothing, since the
	 * bind that calls it posts the tick.
	 */
	private void refreshTime() {
		if (mHandler == null) {
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == 1) {
						mRewardVideoRestTime += 1;
						if (mRewardVideoRestTime >= 0 && mRewardVideoRestTime <= 300)
						{
							notifyDataSetChanged();
							// At 299 seconds a TaskListReloadEvent is posted on the default
							// EventBus two seconds later, after the cooldown has ended.
							if (mRewardVideoRestTime == 299) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										EventBus.getDefault().post(new TaskListReloadEvent());
									}
								}, 2 * 1000);
							}
						}
					}
				}
			};
		}
	}

	/**
	 * Ignores null or empty text and shows the toast on the main thread, posting through the
	 * activity when called from another thread.
	 */
	protected void showToast(final String msg) {
		if (TextUtils.isEmpty(msg)) return;
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
		} else {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}


	class AppViewHolder extends RecyclerView.ViewHolder {
		View      rv_task;
		ImageView iv_icon;
		TextView  tv_name;
		TextView  tv_desc;
		TextView  tv_reward;

		public AppViewHolder(View itemView) {
			super(itemView);
			rv_task = itemView;
			iv_icon = itemView.findViewById(R.id.iv_icon);
			tv_name = itemView.findViewById(R.id.tv_name);
			tv_desc = itemView.findViewById(R.id.tv_desc);
			tv_reward = itemView.findViewById(R.id.tv_reward);
		}
	}
}
