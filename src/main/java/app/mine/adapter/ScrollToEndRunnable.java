/*
 * Task that scrolls a horizontal scroll view all the way to its right end when run.
 */
package app.mine.adapter;

import landador.kegelexercises.pelvicfloor.pfm.view.MyHorizontalScrollView;

public class ScrollToEndRunnable implements Runnable {

    public final MyHorizontalScrollView scrollView;

    public ScrollToEndRunnable(MineAdapter mineAdapter, MyHorizontalScrollView myHorizontalScrollView) {
        this.scrollView = myHorizontalScrollView;
    }

    @Override
    public void run() {
        // 66 is View.FOCUS_RIGHT, so fullScroll jumps to the right edge.
        this.scrollView.fullScroll(66);
    }
}
