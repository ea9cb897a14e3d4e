// Stand-in for Supoin Ibarcodescanner (outside SDK, not served): the "barcodescanner" service interface; Stub wraps a local binder only.
package com.android.scanner.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface Ibarcodescanner extends IInterface {
    abstract class Stub extends Binder implements Ibarcodescanner {
        private static final String DESCRIPTOR = "com.android.scanner.impl.Ibarcodescanner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a binder from this same process is cast here. For a remote binder,
         * queryLocalInterface gives null, so this returns null, whereas an AIDL-generated Stub
         * wraps such a binder in a Proxy. This Stub also has no onTransact, so calls from another
         * process are not dispatched.
         */
        public static Ibarcodescanner asInterface(IBinder binder) {
            return binder == null ? null : (Ibarcodescanner) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void setStatusBarExpansion(boolean enabledExpansion);
    void setOutPutMode(int mode);
    void setEndCharMode(int ecmode);
    void setPrefix(String prefix);
    void setPostfix(String postfix);
    void turnOnorOffSound(boolean trunOn);
    void turnOnorOffVibration(boolean trunOn);
    void turnOnorOffFilterSpace(boolean trunOn);
    void setEnableScankey(boolean enable);
    boolean beginScanAndDeocde();
    boolean stopScanAndDecode();
    boolean setCodeType(String codeTpyeName, int isEnabled);
    boolean setCode128Length(boolean useSegment, int segment1);
    int getCode128Length(boolean useSegment);
    boolean setCodeTypeByCodeNumb(int codeTpyeNumb, int isEnabled);
    int getCodeTypeEnable(String codeTpyeName);
    int getCodeTypeEnableByCodeNumb(int codeTpyeNumb);
    boolean SetActive(boolean flag);
    boolean GetActive();
    int getOutPutMode();
    int getEndCharMode();
    String getPrefix();
    String getPostfix();
    boolean isSoundOn();
    boolean isVibrationOn();
    boolean isFilterSpaceOn();
    boolean isEnableScankey();
    boolean resetInitScan();
    boolean setSaveDecodeImage(boolean enable);
    boolean isSaveDecodeImage();
    int isenableAllCodeTypes();
    int isenableAll1DCodeTypes();
    int isenableAll2DCodeTypes();
    boolean setAimerIllumination(int mode);
    int getAimerIllumination();
    boolean setTransmitCode(int transmitCHN);
    int getTransmitCode();
    String getRenctDecodeType();
    boolean setDecodeTimeOut(int timeout);
    int getDecodeTimeOut();
    List<String> getSupportCodeTypes();
    List<String> getEnableCodeTypes();
    boolean enableAllCodeTypes();
    boolean disableAllCodeTypes();
    boolean enableAll1DCodeTypes();
    boolean disableAll1DCodeTypes();
    boolean enableAll2DCodeTypes();
    boolean disableAll2DCodeTypes();
    boolean setRedundancyLevel(int level);
    int getRedundancyLevel();
    boolean setPicklistMode(int pickmod);
    int getPicklistMode();
    boolean setScanMode(int mode);
    boolean setSoftContinuesoftbetweenTime(int time);
    int getScanMode();
    int getSoftContinuesoftbetweenTime();
    int getLightIntensity();
    boolean setLightIntensity(int level);
    int getUPCAModel();
    boolean setUPCAModel(int model);
    boolean setExposureValue(boolean auto, int gain);
    int getExposureMode();
    int getExposureValue();
    boolean enableMenuBarSettings(boolean active);
    boolean isEnableMenuBarSettings();
    boolean setEnCodeValue(int value);
    int getEnCodeValue();
}
