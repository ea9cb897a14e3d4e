/*
 * Holds two LiveData values that scan screens share, both starting with no value (null). value is
 * handed out as MutableLiveData so other code can set it, while continuous is read-only outside
 * and changes only through setContinuous.
 */
package com.example.drugbasic.Scan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 扫码界面共用：设备扫到的码（value）与是否连续扫码（continuous）
 */
public class ScanViewModel extends ViewModel {
    private final MutableLiveData<String> value = new MutableLiveData<>();
    private final MutableLiveData<Boolean> continuous = new MutableLiveData<>();

    public MutableLiveData<String> getValue() {
        return value;
    }

    public LiveData<Boolean> getContinuous() {
        return continuous;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setContinuous(boolean isContinuous) {
        continuous.setValue(isContinuous);
    }
}
