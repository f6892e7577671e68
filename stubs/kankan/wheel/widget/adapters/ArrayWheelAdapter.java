// Stand-in for the Android-wheel library's kankan.wheel.widget.adapters.ArrayWheelAdapter (not served).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter showing each array item as a centred text row.
 */
public class ArrayWheelAdapter<T> {
	protected Context context;
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * An index out of range throws here, unlike Android-wheel, which returns null.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		textView.setText(items[index].toString());
		configureTextView(textView);
		return textView;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(0xFF585858);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(18);
		view.setLines(1);
	}
}
