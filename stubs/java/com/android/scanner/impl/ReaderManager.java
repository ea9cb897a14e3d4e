// Stand-in for Supoin ReaderManager (outside SDK, not served): the scanner API MtkReaderManager implements; simulateRead broadcasts a code.
package com.android.scanner.impl;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public abstract class ReaderManager {
    public static ReaderManager getInstance() {
        return MtkReaderManager.getInstance();
    }

    /** Test hook: the scanner service's broadcast for one decoded code (output mode 2). */
    public static void simulateRead(Context context, String code) {
        context.sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", code));
    }

    public abstract void Release();
    public abstract void setStatusBarExpansion(boolean enabledExpansion);
    public abstract void setOutPutMode(int mode);
    public abstract void setEndCharMode(int ecmode);
    public abstract void setPrefix(String prefix);
    public abstract void setPostfix(String postfix);
    public abstract void turnOnorOffSound(boolean trunOn);
    public abstract void turnOnorOffVibration(boolean trunOn);
    public abstract void turnOnorOffFilterSpace(boolean trunOn);
    public abstract void setEnableScankey(boolean enable);
    public abstract boolean beginScanAndDeocde();
    public abstract boolean stopScanAndDecode();
    public abstract boolean setCodeType(String codeTpyeName, int isEnabled);
    public abstract boolean setCode128Length(boolean useSegment, int segment1);
    public abstract int getCode128Length(boolean useSegment);
    public abstract boolean setCodeTypeByCodeNumb(int codeTpyeNumb, int isEnabled);
    public abstract int getCodeTypeEnable(String codeTpyeName);
    public abstract int getCodeTypeEnableByCodeNumb(int codeTpyeNumb);
    public abstract boolean SetActive(boolean flag);
    public abstract boolean GetActive();
    public abstract int getOutPutMode();
    public abstract int getEndCharMode();
    public abstract String getPrefix();
    public abstract String getPostfix();
    public abstract boolean isSoundOn();
    public abstract boolean isVibrationOn();
    public abstract boolean isFilterSpaceOn();
    public abstract boolean isEnableScankey();
    public abstract boolean resetInitScan();
    public abstract boolean setSaveDecodeImage(boolean enable);
    public abstract boolean isSaveDecodeImage();
    public abstract int isenableAllCodeTypes();
    public abstract int isenableAll1DCodeTypes();
    public abstract int isenableAll2DCodeTypes();
    public abstract boolean setAimerIllumination(int mode);
    public abstract int getAimerIllumination();
    public abstract boolean setTransmitCode(int transmitCHN);
    public abstract int getTransmitCode();
    public abstract String getRenctDecodeType();
    public abstract boolean setDecodeTimeOut(int timeout);
    public abstract int getDecodeTimeOut();
    public abstract ArrayList<String> getSupportCodeTypes();
    public abstract ArrayList<String> getEnableCodeTypes();
    public abstract boolean enableAllCodeTypes();
    public abstract boolean disableAllCodeTypes();
    public abstract boolean enableAll1DCodeTypes();
    public abstract boolean disableAll1DCodeTypes();
    public abstract boolean enableAll2DCodeTypes();
    public abstract boolean disableAll2DCodeTypes();
    public abstract boolean setRedundancyLevel(int level);
    public abstract int getRedundancyLevel();
    public abstract boolean setPicklistMode(int pickmod);
    public abstract int getPicklistMode();
    public abstract boolean setScanMode(int mode);
    public abstract boolean setContinueBetweenTime(int time);
    public abstract int getScanMode();
    public abstract int getContinueBetweenTime();
    public abstract int getLightIntensity();
    public abstract boolean setLightIntensity(int level);
    public abstract int getUPCAModel();
    public abstract boolean setUPCAModel(int model);
    public abstract boolean isHandsFreeModel();
    public abstract boolean setExposureValue(boolean auto, int gain);
    public abstract int getExposureMode();
    public abstract int getExposureValue();
    public abstract boolean enableMenuBarSettings(boolean active);
    public abstract boolean isEnableMenuBarSettings();
    public abstract boolean setEnCodeValue(int value);
    public abstract int getEnCodeValue();
}
