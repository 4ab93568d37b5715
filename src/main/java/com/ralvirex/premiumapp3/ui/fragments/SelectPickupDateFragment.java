/*
 * Shows a pickup-time picker made of three scrolling wheels for day, hour and five-minute step,
 * each padded by three blank rows at both ends so that the fourth visible row is the selection
 * slot. show() passes the starting time as millis, or -1 for now, in the arguments. onViewCreated
 * rounds that time up to a multiple of five minutes, builds the wheels and positions them there.
 * Whenever a wheel stops or a quick button is tapped, the shared selected*Index fields are
 * recomputed and hours and minutes already past today are greyed out, which decides whether the
 * set button is enabled. A handler task reruns every minute to refill the day list when the day
 * changes and to refresh those flags, and it is cancelled when the view is destroyed.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectPickupDateScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.interfaces.ListViewStateHandler;
import com.ralvirex.premiumapp3.ui.interfaces.OnScrollStateChangedListener;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelectPickupDateFragment extends BaseFragment implements OnScrollStateChangedListener, View.OnClickListener {

	private static final String FRAGMENT_TAG = SelectPickupDateFragment.class.getSimpleName();

	private static final int ANIMATION_DURATION_MS = 300;

	private static final int TIME_20_MINUTES = 20;

	private static final int TIME_40_MINUTES = 40;

	/**
	 * Bundle key for the starting time in millis.
	 */
	private static String SELECTED_DATE = "SELECTED_DATE";

	private CalendarAdapter adapterDates;

	private CalendarAdapter adapterHours;

	private CalendarAdapter adapterMinutes;

	/**
	 * Day offset of the selection from today, and also the position scrolled to the top, so the
	 * selected row sits at this index plus 3.
	 */
	private int selectedDatesIndex;

	/**
	 * Starting time read from the arguments; a negative value means start from the current time.
	 */
	private long timeInMillis;

	/**
	 * Hour of day 0 to 23; like the minute index, it is the top position, with the selected row
	 * three below.
	 */
	private int selectedHoursIndex;

	/**
	 * Minute divided by 5, so minute 40 gives 8, and the selected row is position 11.
	 */
	private int selectedMinutesIndex;

	private SelectPickupDateScreenBinding binding;

	/**
	 * Rows backing the wheels; the update methods change them in place, so adapter positions never
	 * shift.
	 */
	private List<CalendarEntity> dates = new ArrayList<>();

	private List<CalendarEntity> hours = new ArrayList<>();

	private List<CalendarEntity> minutes = new ArrayList<>();

	/**
	 * Runs the once-a-minute refresh task.
	 */
	private Handler handler = new Handler();

	public static void show(PresentationController pPresentationController, Calendar pSelectedDate) {
		SelectPickupDateFragment selectPickupDateFragment = new SelectPickupDateFragment();
		Bundle arguments = new Bundle();
		// A null date is stored as -1, which onViewCreated treats as no start time because it only
		// uses values >= 0.
		arguments.putLong(SELECTED_DATE, pSelectedDate == null ? -1 : pSelectedDate.getTimeInMillis());

		selectPickupDateFragment.setArguments(arguments);

		pPresentationController.showFragment(selectPickupDateFragment);
	}

	@Override
	public FragmentTransaction getFragmentTransaction(FragmentManager pManager) {
		// Replaces the container content and records the transaction on the back stack under the
		// tag, so the popBackStack in removeFragment undoes it.
		return pManager
				.beginTransaction()
				.addToBackStack(FRAGMENT_TAG)
				.replace(R.id.fragment_container, this, FRAGMENT_TAG);
	}

	@Override
	public void removeFragment(FragmentManager pManager) {
		Debug.info();
		pManager.popBackStack();
	}

	@Override
	public String getFragmentTag() {
		return FRAGMENT_TAG;
	}

	@Override
	public void onClick(View v) {
		// ASAP and the 20 and 40 minute buttons scroll the wheels to now plus that offset, rounded
		// up by scrollToDate; set date sends the wheel selection and then leaves through the
		// back-key path with its slide-out.
		Calendar now = Calendar.getInstance();

		switch (v.getId()) {
		case R.id.btnASAP:
			scrollToDate(now);
			break;
		case R.id.btn20Mins:
			now.add(Calendar.MINUTE, TIME_20_MINUTES);
			scrollToDate(now);
			break;
		case R.id.btn40Mins:
			now.add(Calendar.MINUTE, TIME_40_MINUTES);
			scrollToDate(now);
			break;
		case R.id.btnSetDate:
			sendPickupDateEvent();
			onBackKeyPressed();
			break;
		}
	}

	private void sendPickupDateEvent() {

		// The event object is not kept, so anything it does with the selection happens during
		// construction.
		new EVENT_PICKUP_DATE(getSelectedDate());
	}

	private void animateIn() {
		Debug.info();

		new AnimationBuilder()
				.animateFromRight(ANIMATION_DURATION_MS, binding.selectPickupDateScreen)
				.withAlpha()
				.perform();
	}

	private void animateAway() {
		Debug.info();

		// The listener finishes the removal when the animation ends, so the screen stays until the
		// slide-out completes.
		new AnimationBuilder()
				.animateToRight(ANIMATION_DURATION_MS, binding.selectPickupDateScreen)
				.withAlpha()
				.setTopAnimationListener(new BackAnimationListener())
				.perform();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();

		timeInMillis = arguments.getLong(SELECTED_DATE);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		Debug.info();
		super.onActivityCreated(savedInstanceState);

		new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.select_pickup_date_screen_title));
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.select_pickup_date_screen, container, false);
		mRootView = binding.getRoot();

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The dates must exist before findDate below can match against them.
		createDatesList();
		Calendar smoothScrollTo = Calendar.getInstance();

		if (timeInMillis >= 0) {
			smoothScrollTo.setTimeInMillis(timeInMillis);
		}

		// Rounds up to the next five minutes: 14:37 gives 37 % 5 = 2, adds 3 and lands on 14:40;
		// 14:58 carries over to 15:00.
		if (smoothScrollTo.get(Calendar.MINUTE) % 5 != 0) {
			smoothScrollTo.add(Calendar.MINUTE, 5 - smoothScrollTo.get(Calendar.MINUTE) % 5);
		}

		binding.btnASAP.setOnClickListener(this);
		binding.btn20Mins.setOnClickListener(this);
		binding.btn40Mins.setOnClickListener(this);
		binding.btnSetDate.setOnClickListener(this);

		// findDate gives 0 for a date not in the list, so such a start falls back to today.
		selectedDatesIndex = findDate(smoothScrollTo);

		selectedHoursIndex = smoothScrollTo.get(Calendar.HOUR_OF_DAY);

		selectedMinutesIndex = (int) (smoothScrollTo.get(Calendar.MINUTE) / 5);

		// Built after the indices because their enabled flags depend on the selected day and hour.
		createHoursList();
		createMinutesList();

		setDate();
		enableButton();
		// Posted so the entry animation and the first timer start after this setup has returned.
		view.post(new Runnable() {
			@Override
			public void run() {
				animateIn();
				handler.postDelayed(fiveMinutePassedRunnable, getNextCheck());
			}
		});
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Stops the minute task so it cannot touch the binding after the view is gone.
		handler.removeCallbacks(fiveMinutePassedRunnable);
	}

	Runnable fiveMinutePassedRunnable = new Runnable() {
		@Override
		public void run()
		{
			Calendar dateCalendar = Calendar.getInstance();
			// Row 3 holds the day that was today when the list was last filled; comparing only its
			// day of month with now detects a day change.
			dateCalendar.setTimeInMillis(dates.get(3).getValue());
			Calendar now = Calendar.getInstance();
			Calendar selectedDate = getSelectedDate();
			if (dateCalendar.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH))
			{
				updateDatesList();
				// The selection was read before the refill; if it is now in the past the wheels
				// jump to now, otherwise they follow the same day at its new offset.
				if (selectedDate.getTimeInMillis() < now.getTimeInMillis())
				{
					scrollToDate(now);
				}
				else
				{
					scrollToDate(selectedDate);
				}
			}
			// Runs on every tick because the current hour and minute move on even when the day
			// does not.
			updateHoursList();
			updateMinutesList();
			handler.postDelayed(this, getNextCheck());
		}
	};

	/**
	 * Returns the delay to second 1 of the next minute: at 14:37:45.300 the target is
	 * 14:38:01.300, giving 16000 ms.
	 */
	private long getNextCheck() {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.set(Calendar.SECOND, 1);
		then.add(Calendar.MINUTE, 1);
		return (then.getTimeInMillis() - now.getTimeInMillis());
	}

	private void setDate() {
		// Each index becomes the top visible row, which puts the matching value in the selection
		// slot three rows lower.
		binding.listDates.setSelection(selectedDatesIndex);
		binding.listHours.setSelection(selectedHoursIndex);
		binding.listMinutes.setSelection(selectedMinutesIndex);
	}

	private void createDatesList() {
		SimpleDateFormat dateFormat  = new SimpleDateFormat("EEE MMM dd", Locale.getDefault());

		// Builds 3 blank rows, then today plus 364 days, then 3 more blank rows (371 entries). The
		// blank rows let the first and last real dates reach the selection slot.
		for(int i = -3; i <= 364 + 3; i++) {
			// Blank rows still get a millis value, shifted by their own day offset.
			Calendar now = Calendar.getInstance();
			now.add(Calendar.DAY_OF_MONTH, i);
			dates.add(new CalendarEntity(
					(i<0 || i>364) ? "" : i==0 ? getString(R.string.select_pickup_date_screen_today) : dateFormat.format(now.getTime()),
					now.getTimeInMillis(),
					true));
		}

		adapterDates = new CalendarAdapter(getActivity(), dates);

		binding.listDates.setAdapter(adapterDates);

		new ListViewStateHandler(binding.listDates, this);
	}

	/**
	 * Rewrites the same 371 rows in place, so positions and indices stay valid while row 3 becomes
	 * the new today.
	 */
	private void updateDatesList() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd", Locale.getDefault());

		for(int i = -3; i <= 364 + 3; i++) {
			Calendar now = Calendar.getInstance();
			now.add(Calendar.DAY_OF_MONTH, i);
			dates.get(i + 3).setDescription((i<0 || i>364) ? "" : i==0 ? getString(R.string.select_pickup_date_screen_today) : dateFormat.format(now.getTime()));
			dates.get(i + 3).setValue(now.getTimeInMillis());
		}

		adapterDates.notifyDataSetChanged();
	}

	private void createHoursList() {

		// Past hours are disabled only when today is selected; for other days nowHour is 0, so
		// only the leading blank rows fail i >= 0.
		int nowHour = selectedDatesIndex == 0 ?
				Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : 0;

		for (int i = -3; i < 24 + 3; i++) {
			// Hour i sits at position i + 3 and its value is the hour itself.
			hours.add(new CalendarEntity((i<0 || i>23) ? "" : String.format(Locale.getDefault(), "%02d", i), i, i >= nowHour));
		}

		adapterHours = new CalendarAdapter(getActivity(), hours);
		binding.listHours.setAdapter(adapterHours);

		new ListViewStateHandler(binding.listHours, this);
	}

	private void updateHoursList() {

		int nowHour = selectedDatesIndex == 0 ?
				Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : 0;

		for (int i = -3; i < 24 + 3; i++) {

			hours.get(i + 3).setEnabled(i >= nowHour);
		}

		adapterHours.notifyDataSetChanged();
	}

	private void createMinutesList() {
		Calendar now = Calendar.getInstance();

		boolean isToday = selectedDatesIndex == 0;
		boolean isBeforeHours = selectedHoursIndex < now.get(Calendar.HOUR_OF_DAY);
		boolean isHours = selectedHoursIndex == now.get(Calendar.HOUR_OF_DAY);

		// At 14:37 with today selected, hour 13 gives 60 so every minute is disabled, hour 14
		// gives 37 so only 40 to 55 stay enabled, and hour 15 gives 0.
		int nowMinute = isToday && isBeforeHours ? 60 : isToday && isHours ? now.get(Calendar.MINUTE) : 0;

		// i runs from -15 to 70 in steps of 5, giving 18 rows, and minute i is at position (i +
		// 15) / 5.
		for (int i = -15; i < 60 + 15; i += 5) {

			minutes.add(new CalendarEntity((i<0 || i>59) ? "" : String.format(Locale.getDefault(), "%02d", i), i, i >= nowMinute));
		}

		adapterMinutes = new CalendarAdapter(getActivity(), minutes);
		binding.listMinutes.setAdapter(adapterMinutes);

		new ListViewStateHandler(binding.listMinutes, this);
	}

	private void updateMinutesList() {

		Calendar now = Calendar.getInstance();

		boolean isToday = selectedDatesIndex == 0;
		boolean isBeforeHours = selectedHoursIndex < now.get(Calendar.HOUR_OF_DAY);
		boolean isHours = selectedHoursIndex == now.get(Calendar.HOUR_OF_DAY);

		int nowMinute = isToday && isBeforeHours ? 60 : isToday && isHours ? now.get(Calendar.MINUTE) : 0;

		for (int i = -15; i < 60 + 15; i += 5) {

			minutes.get((i + 15) / 5).setEnabled(i >= nowMinute);
		}

		adapterMinutes.notifyDataSetChanged();
	}

	/**
	 * Renders rows with a custom layout and greys out disabled entries; it keeps the list to read
	 * each entity's flag directly.
	 */
	private class CalendarAdapter extends ArrayAdapter<CalendarEntity> {

		private List<CalendarEntity> list;

		CalendarAdapter(Context pContext, List<CalendarEntity> pObjects) {
			super(pContext, android.R.layout.simple_list_item_1, pObjects);
			list = pObjects;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {

			// Inflates a row only when no recycled view is offered.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.select_pickup_date_list_item, null);
			}

			TextView textView = (TextView)convertView.findViewById(R.id.txtText);
			textView.setTextColor(list.get(position).isEnabled() ? Color.BLACK : Color.LTGRAY);
			textView.setText(list.get(position).getDescription());

			return convertView;
		}
	}

	/**
	 * One wheel row: display text, a value and an enabled flag, all mutable so the update methods
	 * can change rows in place.
	 */
	private static class CalendarEntity {

		public CalendarEntity(String description, long value, boolean enabled) {
			this.description = description;
			this.value = value;
			this.enabled = enabled;
		}

		private boolean enabled;

		public String description;

		/**
		 * Millis for date rows, and the hour or minute number for the other wheels.
		 */
		public long value;

		private boolean isEnabled() {
			return enabled;
		}

		private void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public long getValue() {
			return value;
		}

		public void setValue(long value) {
			this.value = value;
		}
	}

	@Override
	public void onBackKeyPressed() {

		if (!isVisible()) return;

		// The flag is set before the slide-out so BackAnimationListener can check it when the
		// animation ends.
		mPresentationController.setManualPopBackStack();
		animateAway();
	}

	@Override
	public void onScrollStopped(final AbsListView view) {

		Point listViewPointTopPosition = new Point();
		Rect listViewRectTopPosition = new Rect();
		Point listViewPointBottomPosition = new Point();
		Rect listViewRectBottomPosition = new Rect();

		// Measures only the first two visible children, the nearest candidates for the snap.
		view.getChildVisibleRect(view.getChildAt(0), listViewRectTopPosition, listViewPointTopPosition);
		view.getChildVisibleRect(view.getChildAt(1), listViewRectBottomPosition, listViewPointBottomPosition);

		int y = listViewPointBottomPosition.y;

		// snap to whichever of the first two children has the smaller offset
		if (Math.abs(listViewPointTopPosition.y) <= Math.abs(listViewPointBottomPosition.y)) {
			y = listViewPointTopPosition.y;
		}

		final int scrollY = y;

		// Posted so the snap scroll starts after the current scroll callback has returned.
		view.post(new Runnable() {
			@Override
			public void run() {
				// The selection below is read once the snap has finished.
				view.smoothScrollBy(scrollY, 1000);

				// The 1000 ms delay matches the snap scroll duration.
				ViewCompat.postOnAnimationDelayed(view, new Runnable() {
					@Override
					public void run() {
						Calendar now = getSelectedDate();

						selectedDatesIndex = findDate(now);
						selectedHoursIndex = now.get(Calendar.HOUR_OF_DAY);
						selectedMinutesIndex = (int) (now.get(Calendar.MINUTE) / 5);

						// A date change can switch today on or off, which affects both hours and
						// minutes; an hour change affects only minutes.
						if (view == binding.listDates) {
							updateHoursList();
							updateMinutesList();
						}

						if (view == binding.listHours) {
							updateMinutesList();
						}

						enableButton();
					}
				}, 1000);
			}
		});
	}

	@NonNull
	private Calendar getSelectedDate() {
		// Each wheel's selection is the row three below its first visible row.
		long selectedDate = ((CalendarEntity) binding.listDates.getAdapter().getItem(binding.listDates.getFirstVisiblePosition() + 3)).getValue();
		int selectedHour = (int) ((CalendarEntity) binding.listHours.getAdapter().getItem(binding.listHours.getFirstVisiblePosition() + 3)).getValue();
		int selectedMinute = (int) ((CalendarEntity) binding.listMinutes.getAdapter().getItem(binding.listMinutes.getFirstVisiblePosition() + 3)).getValue();

		Calendar now = Calendar.getInstance();

		// The date row gives the day, then hour and minute overwrite its time of day and seconds
		// are zeroed, so tomorrow's row with hour 9 and minute 15 yields tomorrow at 09:15:00.000.
		now.setTimeInMillis(selectedDate);
		now.set(Calendar.HOUR_OF_DAY, selectedHour);
		now.set(Calendar.MINUTE, selectedMinute);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);

		return now;
	}

	/**
	 * Matches year, month and day against each row and returns the position minus 3, so today's
	 * row at position 3 gives 0; no match also gives 0.
	 */
	private int findDate(Calendar pDate) {

		for(int i = 0; i < dates.size(); i++) {
			Calendar now = Calendar.getInstance();
			now.setTimeInMillis(dates.get(i).getValue());

			if (now.get(Calendar.YEAR) == pDate.get(Calendar.YEAR) && now.get(Calendar.MONTH) == pDate.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) == pDate.get(Calendar.DAY_OF_MONTH)) {
				return i - 3;
			}
		}

		return 0;
	}

	private void scrollToDate(Calendar pDate) {

		// Rounds the caller's Calendar in place, changing the object that was passed in.
		if (pDate.get(Calendar.MINUTE) % 5 != 0) {
			pDate.add(Calendar.MINUTE, 5 - pDate.get(Calendar.MINUTE) % 5);
		}

		selectedDatesIndex = findDate(pDate);
		selectedHoursIndex = pDate.get(Calendar.HOUR_OF_DAY);
		selectedMinutesIndex = (int) (pDate.get(Calendar.MINUTE) / 5);

		// The new date and hour decide which hours and minutes are allowed, as after a wheel the user turns.
		updateHoursList();
		updateMinutesList();
		enableButton();

		// Scrolling each index to the top over 500 ms brings index + 3, the target value, into the
		// selection slot.
		binding.listDates.smoothScrollToPositionFromTop(selectedDatesIndex, 0, 500);
		binding.listHours.smoothScrollToPositionFromTop(selectedHoursIndex, 0, 500);
		binding.listMinutes.smoothScrollToPositionFromTop(selectedMinutesIndex, 0, 500);
	}

	private void enableButton() {
		// Adding 3 turns each index into the position of the selected row; the button is enabled
		// only when all three selected rows are enabled.
		boolean isEnabled = adapterDates.getItem(selectedDatesIndex + 3).isEnabled() &&
				adapterHours.getItem(selectedHoursIndex + 3).isEnabled() &&
				adapterMinutes.getItem(selectedMinutesIndex + 3).isEnabled();

		binding.btnSetDate.setEnabled(isEnabled);
		// A disabled button is shown half transparent.
		binding.btnSetDate.setAlpha(isEnabled ? 1f : 0.5f);
	}

	@Override
	public Object getBusContext() {
		return this;
	}

	/**
	 * Completes the manual back navigation once the exit animation has ended.
	 */
	static class BackAnimationListener extends AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			// Pops only while the manual flag set in onBackKeyPressed is on.
			if (PresentationController.getInstance().isManualPopBackStack()) {
				PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
			}
		}
	}
}
