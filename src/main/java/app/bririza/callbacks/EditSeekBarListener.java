/*
 * Routes slider events to the edit activity. While the user drags, the displayed value updates
 * live. When the thumb is released, the progress is stored in the level field chosen by
 * adjustmentType, and then the filters are reapplied.
 */
package app.bririza.callbacks;

import android.widget.SeekBar;

import eltavel.instasizenocrop.bririza.Edit_Activity;

public class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Edit_Activity activity;

    public EditSeekBarListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Programmatic setProgress calls report fromUser as false and are skipped.
        if (fromUser) {
            activity.setSliderValue(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // adjustmentType 1 to 7 picks exposure, contrast, sharpen, highlight, shadow, temperature
        // or vignette; any other value stores nothing but still refreshes the value and filters.
        if (activity.adjustmentType == 1) {
            activity.exposureLevel = seekBar.getProgress();
        } else if (activity.adjustmentType == 2) {
            activity.contrastLevel = seekBar.getProgress();
        } else if (activity.adjustmentType == 3) {
            activity.sharpenLevel = seekBar.getProgress();
        } else if (activity.adjustmentType == 4) {
            activity.highlightLevel = seekBar.getProgress();
        } else if (activity.adjustmentType == 5) {
            activity.shadowLevel = seekBar.getProgress();
        } else if (activity.adjustmentType == 6) {
            activity.temperatureLevel = seekBar.getProgress();
        } else if (activity.adjustmentType == 7) {
            activity.vignetteLevel = seekBar.getProgress();
        }
        activity.setSliderValue(seekBar.getProgress());

        activity.applyFilters();
    }
}
