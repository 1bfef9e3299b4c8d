/*
 * Callback that receives the index of the item chosen in the wheel.
 */
package app.widget.loop;

public interface OnSelectListener {

	public void onItemSelected(int index);
}
