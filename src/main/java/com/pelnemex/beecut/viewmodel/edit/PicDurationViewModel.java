/*
 * Holds one Keyframe in LiveData that carries a picture duration either as a raw int in frame or
 * as seconds in scale. The two setters write different fields, so observers must read the field
 * that matches the setter used.
 */
package com.pelnemex.beecut.viewmodel.edit;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.pelnemex.beecut.model.timeline.Keyframe;

import java.math.BigDecimal;

public class PicDurationViewModel extends ViewModel {

    private MutableLiveData<Keyframe> durationState;


    public PicDurationViewModel() {
        durationState = new MutableLiveData<>();
        durationState.setValue(new Keyframe());
    }

    public MutableLiveData<Keyframe> getDurationState() {
        return durationState;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setDuration(int value) {
        Keyframe configure = durationState.getValue();
        configure.setFrame(value);
        durationState.setValue(configure);
    }

    /**
     * 按档位设置时长：value为0时为0.2秒，每增加一档加0.1秒，保留一位小数
     * @param value 档位
     */
    public void setDurationFromStep(int value) {
        // The sum comes from inexact float arithmetic, and rounding half up to one place settles
        // it: step 3 gives about 0.5 and becomes 0.5, and step 8 gives about 1.0 and becomes 1.0.
        float duration = new BigDecimal(value*0.1f + 0.2f)
                .setScale(1, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        Log.d("HomeViewModel", "duration:" + duration + "s");
        Keyframe configure = durationState.getValue();
        configure.setScale(duration);
        durationState.setValue(configure);
    }
}
