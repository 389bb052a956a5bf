/*
 * Turns a downward drag on the content into a pull to refresh by changing the header's top margin.
 * onInterceptTouchEvent takes over move events only when the content cannot scroll further up.
 * onTouchEvent then moves the header and switches the hint text. isRefreshing blocks new pulls
 * until whoever handles onRefresh calls finishRefresh.
 */
package com.ixmerex.huanlegou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hezi.huanlegou.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新容器。The header refresh_top_item sits hidden above the content; pulling down while the
 * content is at its top shows it, letting go once it is fully shown calls onRefresh, and
 * finishRefresh hides it again.
 */
public class NLPullRefreshView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh(NLPullRefreshView view);
	}

	private View mHeader;
	private ImageView mIndicator;
	private ProgressBar mProgress;
	private TextView mRefreshHint, mRefreshTime;
	private int mHeaderHeight;
	private int mLastY;
	private boolean isRefreshing = false;
	private RefreshListener mRefreshListener;

	public NLPullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeader = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, this, false);
		mIndicator = (ImageView) mHeader.findViewById(R.id.indicator);
		mProgress = (ProgressBar) mHeader.findViewById(R.id.progress);
		mRefreshHint = (TextView) mHeader.findViewById(R.id.refresh_hint);
		mRefreshTime = (TextView) mHeader.findViewById(R.id.refresh_time);
		// measure(0, 0) passes UNSPECIFIED specs, so the header reports its natural height before
		// any layout pass; that height is both its fixed height and, negated, the margin that
		// hides it.
		mHeader.measure(0, 0);
		mHeaderHeight = mHeader.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		lp.topMargin = -mHeaderHeight;
		// Index 0 puts the header before any content, which is why isContentAtTop looks for the
		// content at child 1.
		addView(mHeader, 0, lp);
	}

	public void setRefreshListener(RefreshListener listener) {
		mRefreshListener = listener;
	}

	// 刷新结束，收起头部并记下刷新时间
	public void finishRefresh() {
		isRefreshing = false;
		mProgress.setVisibility(View.GONE);
		mIndicator.setVisibility(View.VISIBLE);
		mRefreshHint.setText(R.string.pull_to_refresh_pull_label);
		mRefreshTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		setHeaderTop(-mHeaderHeight);
	}

	// 内容是否已在顶部
	private boolean isContentAtTop() {
		// Child 0 is always the header added in the constructor, so the content is the first view
		// placed inside this container.
		View content = getChildAt(1);
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			// An empty list counts as at the top; otherwise the first row must be position 0 and
			// must not be scrolled above the list's top padding.
			return list.getChildCount() == 0
					|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return content == null || content.getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The press point is recorded here because, once a move is intercepted, onTouchEvent
			// gets no ACTION_DOWN of its own and works from this mLastY.
			mLastY = y;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Only a downward move (y growing) while idle and at the top is taken over; every
			// other gesture stays with the content.
			return !isRefreshing && y > mLastY && isContentAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isRefreshing) {
			return false;
		}
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// 拉动距离减半，头部跟随手指下移
			int top = Math.max(-mHeaderHeight, -mHeaderHeight + (y - mLastY) / 2);
			setHeaderTop(top);
			boolean release = top >= 0;
			mRefreshHint.setText(release ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
			mIndicator.setRotation(release ? 180 : 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A refresh starts only if the header was fully shown at release and a listener is
			// set; otherwise the header springs back hidden and nothing is refreshed.
			if (getHeaderTop() >= 0 && mRefreshListener != null) {
				// Set before onRefresh is called, so a listener that calls finishRefresh at once
				// still leaves the view idle afterwards.
				isRefreshing = true;
				setHeaderTop(0);
				mIndicator.setVisibility(View.GONE);
				mProgress.setVisibility(View.VISIBLE);
				mRefreshHint.setText(R.string.pull_to_refresh_refreshing_label);
				mRefreshListener.onRefresh(this);
			} else {
				setHeaderTop(-mHeaderHeight);
			}
			break;
		}
		// Returning true, even for DOWN, keeps the rest of the gesture coming here so that MOVE
		// and UP arrive.
		return true;
	}

	private int getHeaderTop() {
		// The header's top margin is the only record of its position, so reading it back tells
		// whether the pull reached 0.
		return ((LayoutParams) mHeader.getLayoutParams()).topMargin;
	}

	private void setHeaderTop(int top) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		lp.topMargin = top;
		// Setting the params again requests a new layout, which is what actually moves the header.
		mHeader.setLayoutParams(lp);
	}
}
