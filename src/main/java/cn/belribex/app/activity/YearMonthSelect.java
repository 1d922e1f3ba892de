/*
 * Year-and-month picker screen shown as a panel that slides up from the bottom. onCreate runs
 * initData, bindViews, initWheels and bindListeners in that order. initData reads the starting
 * Calendar and the "change" flag from the intent extras, and bindViews finds the wheels and hides
 * the hour and minute ones. initWheels sets each wheel's range and starting item from the
 * Calendar, and bindListeners attaches listener objects to the year, month and day wheels. A touch
 * above the panel finishes the screen, and applySelectedTime turns the wheel positions back into a
 * Calendar set to the first day of the chosen month.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.calendar.LunarCalendar;
import cn.belribex.app.calendar.NumericWheelAdapter;
import cn.belribex.app.calendar.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class YearMonthSelect extends BaseActivity{
	/**
	 * Holds the starting value, taken from the intent's "calendar" extra or from the current time,
	 * and is replaced by applySelectedTime.
	 */
	Calendar calendar;

	private LunarCalendar lunarCalendar;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	private WheelView hoursWheel;
	private WheelView minutesWheel;
	/**
	 * Display height in pixels; onTouchEvent compares it with the panel's height to detect touches
	 * above the panel.
	 */
	int screenHeight;
	/**
	 * Months with 31 and 30 days, as strings compared with String.valueOf(month+1) to choose the
	 * day wheel's upper bound; February is in neither list and gets the leap-year check.
	 */
	String[] longMonths = new String[] {"1", "3", "5", "7", "8", "10", "12"};
	String[] shortMonths = new String[] {"4", "6", "9", "11"};
	
	final List<String> longMonthList = Arrays.asList(longMonths);
	final List<String> shortMonthList = Arrays.asList(shortMonths);

	private LinearLayout optionLayout;
	private LinearLayout timeYearLayout;
	private TextView finishButton;

	/**
	 * Year wheel item i stands for year MIN_YEAR + i, so 1902 is item 0 and 2037 is item 135.
	 */
	static final int MIN_YEAR = 1902;
	private static final int MAX_YEAR = 2037;

	private static final int MIN_MONTH = 1;
	private static final int MAX_MONTH = 12;

	private static final int MIN_HOUR = 0;
	private static final int MAX_HOUR = 23;

	private static final int MIN_MINUTE = 0;
	private static final int MAX_MINUTE = 59;

	/**
	 * Fallback wheel text size; onCreate overwrites it from the home_calendar_time_txt integer
	 * resource.
	 */
	private int timeTextSize = 25; 

	List<String> hourList = new ArrayList<String>();
	List<String> minuteList = new ArrayList<String>();
	List<String> yearList = new ArrayList<String>();
	List<String> dayList = new ArrayList<String>();

	/**
	 * When true, the wheels get lunar labels, and the month and day come from lunarCalendar
	 * instead of the Gregorian fields.
	 */
	boolean useLunar = false;

	/**
	 * Day count of the current lunar month, used as the lunar day wheel's upper bound.
	 */
	private int maxDay = 30;

	/**
	 * Read from the "change" extra, which defaults to true; false hides optionLayout when that
	 * view is set.
	 */
	private boolean changeable = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android throws if a
		// window feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.year_month_select);
		// Read before initWheels, which copies it onto every wheel.
		timeTextSize = getResources().getInteger(R.integer.home_calendar_time_txt);

		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		

		// initWheels needs the calendar set by initData and the wheels found by bindViews, and
		// bindListeners adds the listeners only after the starting items are set.
		initData();
		bindViews();
		initWheels();
		bindListeners();
		
		timeYearLayout.startAnimation(AnimationUtils.loadAnimation(YearMonthSelect.this, R.anim.push_bottom_up));

	}
	
	private void initData() {
		// hourList holds "0" to "23" and minuteList "0" to "59".
		for(int i=0;i<24;i++){
			hourList.add(i+"");
		}
		for(int i=0;i<60;i++){
			minuteList.add(i+"");
		}
		// builds "year年month月" labels, advancing the year every 12 entries
		int month = 1;
		// Tracing the loop: at i = 0, month becomes 2, and the i % 12 check then resets it to 1
		// and raises yearOffset to 2, giving year 1972 with month 1. At i = 12 the reset happens
		// again, giving year 1973 with month 1. The 1400 labels therefore run month by month, with
		// 12 labels per year.
		int yearOffset = 1;
		for(int i=0;i<1400;i++){
			month++;
			if(i%12 == 0){
				yearOffset++;
				month = 1;
			}
			yearList.add((yearOffset+1970)+"年"+month+"月");
		}

		// dayList holds "0" to "30".
		for(int i=0;i<31;i++){
			dayList.add(i+"");
		}
		Bundle extras = getIntent().getExtras();
		// With extras present, calendar comes only from the "calendar" extra, and changeable falls
		// back to true when "change" is absent; without extras the picker starts at the current
		// time.
		if(null != extras){
			calendar = (Calendar) extras.getSerializable("calendar");
			changeable = extras.getBoolean("change", true);
		}else{
			calendar = Calendar.getInstance();
		}

	}

	private void bindViews() {
		hoursWheel = (WheelView) findViewById(R.id.hours);
		// The hour and minute wheels stay hidden but are still configured in initWheels and read
		// by applySelectedTime.
		hoursWheel.setVisibility(View.GONE);
		minutesWheel = (WheelView) findViewById(R.id.min);
		minutesWheel.setVisibility(View.GONE);
		yearWheel = (WheelView) findViewById(R.id.year);
		monthWheel = (WheelView) findViewById(R.id.month);
		dayWheel = (WheelView) findViewById(R.id.day);
		timeYearLayout = (LinearLayout) findViewById(R.id.id_time_year_ll);
		finishButton = (TextView)findViewById(R.id.finish);
		finishButton.setOnClickListener(finishClickListener );
		if(!changeable && optionLayout != null) optionLayout.setVisibility(View.GONE);
		
	}

	// a touch above the picker panel closes the screen
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Adding 10 to y widens the area that closes the screen slightly. With screenHeight 1920
		// and a panel 600 high, a touch at y 1300 gives 1310 < 1320 and finishes; a touch at y
		// 1315 gives 1325 and leaves the screen open.
		int height = timeYearLayout.getHeight();
		int y = (int) event.getY()+10;
		if(y<screenHeight-height){
			finish();
		}
		return super.onTouchEvent(event);
	}

	private void initWheels() {
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so it is used directly as the month wheel's item index, and
		// the day-range lists compare month+1.
		int month = calendar.get(Calendar.MONTH);
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		lunarCalendar = new LunarCalendar(calendar.getTime());
		// maxDay is worked out from the lunar year and month and is used only for the lunar day
		// wheel.
		maxDay = LunarCalendar.getDaysInMonth(lunarCalendar.getYear(), lunarCalendar.getMonth());

		hoursWheel.setAdapter(new NumericWheelAdapter(MIN_HOUR, MAX_HOUR, "时"));
		hoursWheel.setCyclic(true);
		// Adding MIN_HOUR (0) keeps the item index equal to the hour, and the same holds for
		// minutes.
		hoursWheel.setCurrentItem(hourOfDay+MIN_HOUR);
		hoursWheel.textSize = timeTextSize;
		
		minutesWheel.setAdapter(new NumericWheelAdapter( MIN_MINUTE, MAX_MINUTE));
		minutesWheel.setCyclic(true);
		minutesWheel.setCurrentItem(minute+MIN_MINUTE);
		minutesWheel.textSize = timeTextSize;
		if(useLunar){
			yearWheel.setAdapter(new NumericWheelAdapter(MIN_YEAR, MAX_YEAR, "农历年"));
		}else{
			yearWheel.setAdapter(new NumericWheelAdapter(MIN_YEAR, MAX_YEAR, "年"));
		}
		yearWheel.setCyclic(true);
		// The year becomes an item index by subtracting MIN_YEAR, so 2000 becomes item 98.
		yearWheel.setCurrentItem(year - MIN_YEAR);
		yearWheel.textSize = timeTextSize;
		if(useLunar){
			monthWheel.setAdapter(new NumericWheelAdapter(MIN_MONTH, MAX_MONTH, "农历月"));
			monthWheel.setCurrentItem(lunarCalendar.getMonth() - 1);
		}else{
			monthWheel.setAdapter(new NumericWheelAdapter(MIN_MONTH, MAX_MONTH, "月"));
			monthWheel.setCurrentItem(month);
		}
		monthWheel.textSize = timeTextSize;
		monthWheel.setCyclic(true);

		dayWheel.setCyclic(true);
		// The day wheel is hidden, but it still gets a range and a current item below.
		dayWheel.setVisibility(View.GONE);
		
		if(useLunar){
			dayWheel.setAdapter(new NumericWheelAdapter(1, maxDay, "农历日"));
			dayWheel.setCurrentItem(lunarCalendar.getDay() - 1);
		}else{
			// Gregorian day range: a month in longMonthList gets 31 days and one in shortMonthList
			// gets 30. February gets 29 days when the year is divisible by 4 and not by 100, or
			// divisible by 400, and 28 otherwise. So 1996 and 2000 give 29, and 2001 gives 28.
			if(longMonthList.contains(String.valueOf(month+1))){
				dayWheel.setAdapter(new NumericWheelAdapter(1, 31,  "日"));
			}else if(shortMonthList.contains(String.valueOf(month+1))){
				dayWheel.setAdapter(new NumericWheelAdapter(1, 30,  "日"));
			}else{
				if(((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0))){
					dayWheel.setAdapter(new NumericWheelAdapter(1, 29,  "日"));

				}else{
					dayWheel.setAdapter(new NumericWheelAdapter(1, 28,  "日"));
				}
			}
			// The day wheel starts at 1, so day 15 is item 14.
			dayWheel.setCurrentItem(day-1);
		}
		dayWheel.textSize = timeTextSize;
	}

	/**
	 * Field initializers run when the object is built, before onCreate, so this listener already
	 * exists when bindViews attaches it to finishButton.
	 */
	private View.OnClickListener finishClickListener = new YearMonthFinishListener(this);
	
	private void bindListeners() {
		// Each listener is given this activity.
		YearChangedListener yearListener = new YearChangedListener(this);
		MonthChangedListener monthListener = new MonthChangedListener(this);
		DayChangedListener dayListener = new DayChangedListener(this);
		yearWheel.addChangingListener(yearListener);
		monthWheel.addChangingListener(monthListener);
		dayWheel.addChangingListener(dayListener);
	}
	
	
    /**
     * Rebuilds calendar from the wheels. The month item is already 0-based and goes to
     * Calendar.set unchanged; the year is the item plus MIN_YEAR, and the day is always 1. For
     * example, year item 98 and month item 2 give year 2000, third month, day 1. Seconds and
     * milliseconds keep the values from Calendar.getInstance().
     */
    public void applySelectedTime(){
    	int selMonth = monthWheel.getCurrentItem();
		int selday = dayWheel.getCurrentItem() + 1;
		int selYear = yearWheel.getCurrentItem() + MIN_YEAR;
		int selMinute = minutesWheel.getCurrentItem();
		int selHour = hoursWheel.getCurrentItem();


		calendar = Calendar.getInstance();
		calendar.set(selYear, selMonth, 1, selHour, selMinute);
    }
    

}
