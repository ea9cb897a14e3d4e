/*
 * Forwards barcode scanner settings and scan commands from this ReaderManager subclass to a system
 * service registered as "barcodescanner". The service is reached over binder through one
 * Ibarcodescanner handle kept in a static field. getInstance builds one shared object with
 * double-checked locking, and the constructor looks the service up and stores the handle. Release
 * clears both the handle and the singleton, so the next getInstance looks the service up again.
 * Apart from Release and isHandsFreeModel, each override checks the handle, makes one remote call
 * and turns a missing handle or any exception into a fallback: false, -1, null, or a plain return
 * for void setters.
 */
package com.android.scanner.impl;

import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;

/**
 * Adapter that keeps no scanner state of its own: every value it returns comes straight from the
 * remote service or is one of the fallback values, so nothing here needs to be kept in sync with
 * the service.
 */
public class MtkReaderManager extends ReaderManager {
    private final String TAG = "MtkReaderManager";
    /**
     * Volatile so that a thread reading this field outside the lock in getInstance sees either
     * null or a fully constructed object, never a half-built one.
     */
    private static volatile MtkReaderManager instance = null;
    /**
     * Static, so every MtkReaderManager object shares one handle; any constructor call or Release
     * changes what all existing objects use.
     */
    private static Ibarcodescanner mService;


    public static MtkReaderManager getInstance() {
        // The first null check lets calls after the first one skip the lock entirely.
        if (instance == null) {
            synchronized (MtkReaderManager.class) {
                // Checked again inside the lock because two threads can both pass the first check;
                // without this, each would build its own object and query the service twice.
                if (instance == null) {
                    instance = new MtkReaderManager();
                }
            }
        }
        return instance;
    }


    /**
     * Public, so code can also build objects directly; each such call queries ServiceManager again
     * and overwrites the shared static handle.
     */
    public MtkReaderManager() {
        // ServiceManager.getService returns null when nothing is registered under this name, for
        // example if the service has not started yet; that case is handled below rather than by
        // throwing.
        IBinder b = ServiceManager.getService("barcodescanner");

        if (b != null) {
            // Stub.asInterface turns the raw IBinder into an Ibarcodescanner so the methods below
            // can be called on it directly.
            mService = Ibarcodescanner.Stub.asInterface(b);
            Log.e(TAG, "new ReaderManager mService is get =" + mService);
        } else {
            Log.e(TAG, "getService barcodescanner is error");
            // Setting null here, and not just leaving the field alone, drops any handle a previous
            // construction stored, so a failed lookup is never masked by a stale binder.
            mService = null;
        }
    }

    @Override
    public void Release() {
        // Clearing the shared handle makes every method on every existing object take its null
        // branch and return its fallback value.
        mService = null;
        // After this, the next getInstance call constructs a new object and queries the service
        // again. That new constructor refills the static handle, so objects callers kept from
        // before also start working again.
        instance = null;
        Log.e(TAG, "Release mService is set null");
    }

    @Override
    public void setStatusBarExpansion(boolean enabledExpansion) {

        // Guard used by every remote call in this class: with no handle the call is skipped, and a
        // void method like this one simply returns, so the caller learns of the failure only from
        // the log.
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        // Catching Exception covers both a RemoteException from the binder transaction, such as
        // when the service process has died, and any runtime exception passed back across binder.
        // The setting is then silently not applied.
        try {
            mService.setStatusBarExpansion(enabledExpansion);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setStatusBarExpansion");
            e.printStackTrace();
        }
    }

    @Override
    public void setOutPutMode(int mode) {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.setOutPutMode(mode);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setOutPutMode");
            e.printStackTrace();
        }
    }

    @Override
    public void setEndCharMode(int ecmode) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.setEndCharMode(ecmode);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setEndCharMode");
            e.printStackTrace();
        }
    }


    @Override
    public void setPrefix(String prefix)
    {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.setPrefix(prefix);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setPrefix");
            e.printStackTrace();
        }

    }


    @Override
    public void setPostfix(String postfix)
    {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.setPostfix(postfix);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setPostfix");
            e.printStackTrace();
        }
    }



    @Override
    public void turnOnorOffSound(boolean trunOn)
    {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.turnOnorOffSound(trunOn);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.turnOnorOffSound");
            e.printStackTrace();
        }
    }



    @Override
    public void turnOnorOffVibration(boolean trunOn)
    {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.turnOnorOffVibration(trunOn);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.turnOnorOffVibration");
            e.printStackTrace();
        }
    }

    @Override
    public void turnOnorOffFilterSpace(boolean trunOn)
    {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.turnOnorOffFilterSpace(trunOn);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.turnOnorOffFilterSpace");
            e.printStackTrace();
        }

    }


    @Override
    public void setEnableScankey(boolean enable) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return ;
        }
        try {
            mService.setEnableScankey(enable);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setEnableScankey");
            e.printStackTrace();
        }
    }

    @Override
    public boolean beginScanAndDeocde() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.beginScanAndDeocde();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.beginScanAndDeocde");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean stopScanAndDecode() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.stopScanAndDecode();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.stopScanAndDecode");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setCodeType(String codeTpyeName, int isEnabled) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setCodeType(codeTpyeName,isEnabled);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setCodeType");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setCode128Length(boolean useSegment, int segment1){
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setCode128Length(useSegment, segment1);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setCodeType");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getCode128Length(boolean useSegment){
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getCode128Length(useSegment);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setCodeType");
            e.printStackTrace();
            return -1;
        }

    }
    @Override
    public boolean setCodeTypeByCodeNumb(int codeTpyeNumb, int isEnabled) {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setCodeTypeByCodeNumb(codeTpyeNumb, isEnabled);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setCodeTypeByCodeNumb");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getCodeTypeEnable(String codeTpyeName) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getCodeTypeEnable(codeTpyeName);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getCodeTypeEnable");
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    public int getCodeTypeEnableByCodeNumb(int codeTpyeNumb) {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
           return mService.getCodeTypeEnableByCodeNumb(codeTpyeNumb);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getCodeTypeEnableByCodeNumb");
            e.printStackTrace();
            return -1;
        }

    }


    @Override
    public boolean SetActive(boolean flag) {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.SetActive(flag);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.SetActive");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean GetActive() {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.GetActive();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.GetActive");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public int getOutPutMode() {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getOutPutMode();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getOutPutMode");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getEndCharMode() {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getEndCharMode();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getEndCharMode");
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    public String getPrefix() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return null;
        }
        try {
            return mService.getPrefix();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getPrefix");
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public String getPostfix() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return null;
        }
        try {
            return mService.getPostfix();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getPostfix");
            e.printStackTrace();
            return null;
        }

    }


    @Override
    public boolean isSoundOn() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isSoundOn();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isSoundOn");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean isVibrationOn() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isVibrationOn();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isVibrationOn");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean isFilterSpaceOn() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isFilterSpaceOn();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isFilterSpaceOn");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean isEnableScankey() {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isEnableScankey();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isEnableScankey");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean resetInitScan() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.resetInitScan();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.resetCodeType");
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean setSaveDecodeImage(boolean enable) {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setSaveDecodeImage(enable);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setSaveDecodeImage");
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean isSaveDecodeImage() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isSaveDecodeImage();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isSaveDecodeImage");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public int isenableAllCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.isenableAllCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isenableAllCodeTypes");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int isenableAll1DCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.isenableAll1DCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isenableAll1DCodeTypes");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int isenableAll2DCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.isenableAll2DCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isenableAll2DCodeTypes");
            e.printStackTrace();
            return -1;
        }
    }


    @Override
    public boolean setAimerIllumination(int mode) {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setAimerIllumination(mode);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setAimerIllumination");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public int getAimerIllumination() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
           return mService.getAimerIllumination();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getAimerIllumination");
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    public boolean setTransmitCode(int transmitCHN) {

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setTransmitCode(transmitCHN);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setTransmitCode");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public int getTransmitCode() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getTransmitCode();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getTransmitCode");
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    public String getRenctDecodeType() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return null;
        }
        try {
            return mService.getRenctDecodeType();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getRenctDecodeType");
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public boolean setDecodeTimeOut(int timeout) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setDecodeTimeOut(timeout);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setDecodeTimeOut");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getDecodeTimeOut() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getDecodeTimeOut();
        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getDecodeTimeOut");
            e.printStackTrace();
            return -1;
        }
  }

    @Override
    public ArrayList<String> getSupportCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return null;
        }
        try {
            // The remote method's declared return type is not ArrayList here, so the result is
            // cast. If the returned object is not an ArrayList, the ClassCastException is caught
            // below and the method returns null like any other failure.
            return (ArrayList<String>) mService.getSupportCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getSupportCodeTypes");
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public ArrayList<String> getEnableCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return null;
        }
        try {
            return (ArrayList<String>) mService.getEnableCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getEnableCodeTypes");
            e.printStackTrace();
            return null;
        }
        
    }

    @Override
    public boolean enableAllCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.enableAllCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.enableAllCodeTypes");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean disableAllCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.disableAllCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.disableAllCodeTypes");
            e.printStackTrace();
            return  false;
        }

    }

    @Override
    public boolean enableAll1DCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.enableAll1DCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.enableAll1DCodeTypes");
            e.printStackTrace();
            return  false;
        }

    }

    @Override
    public boolean disableAll1DCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.disableAll1DCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.disableAll1DCodeTypes");
            e.printStackTrace();
            return  false;
        }

    }

    @Override
    public boolean enableAll2DCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.enableAll2DCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.enableAll2DCodeTypes");
            e.printStackTrace();
            return  false;
        }

    }

    @Override
    public boolean disableAll2DCodeTypes() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.disableAll2DCodeTypes();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.disableAll2DCodeTypes");
            e.printStackTrace();
            return  false;
        }

    }

    @Override
    public boolean setRedundancyLevel(int level) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setRedundancyLevel(level);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setRedundancyLevel");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public int getRedundancyLevel() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getRedundancyLevel();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getRedundancyLevel");
            e.printStackTrace();
            return -1;
        }


    }

    @Override
    public boolean setPicklistMode(int pickmod) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setPicklistMode(pickmod);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setPicklistMode");
            e.printStackTrace();
            return  false;
        }

        
    }

    @Override
    public int getPicklistMode() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getPicklistMode();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getPicklistMode");
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    public boolean setScanMode(int mode) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setScanMode(mode);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setScanMode");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean setContinueBetweenTime(int time){
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            // Only this remote call is made; nothing here ties the interval to the current scan
            // mode.
            return mService.setSoftContinuesoftbetweenTime(time);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setContinueBetweenTime");
            e.printStackTrace();
            return  false;
        }
    }



    @Override
    public int getScanMode() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getScanMode();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getScanMode");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getContinueBetweenTime(){

        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getSoftContinuesoftbetweenTime();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getContinueBetweenTime");
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    public int getLightIntensity() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getLightIntensity();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getLightIntensity");
            e.printStackTrace();
            return -1;
        }



    }

    @Override
    public boolean setLightIntensity(int level) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {

            // Starts at false, but is always overwritten by the remote result or left behind when
            // the call throws.
            boolean ret = false;

            ret = mService.setLightIntensity(level);
            // Logged under "scannerActivity" rather than TAG, so a log filter on
            // "MtkReaderManager" will not show this line.
            Log.e("scannerActivity", "result:" + ret);

            return ret;

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setLightIntensity");
            e.printStackTrace();
            return false;
        }


    }

    @Override
    public int getUPCAModel() {
        if(mService == null)
        {
            // The null-handle branch logs the same text as the exception branch below, so the log
            // alone does not show which of the two happened.
            Log.e(TAG,"failed to remote call IScannerManagerService.getUPCAModel");
            return -1;
        }
        try {
            return mService.getUPCAModel();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getUPCAModel");
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    public boolean setUPCAModel(int model) {
        if(mService == null)
        {
            Log.e(TAG,"failed to remote call IScannerManagerService.setUPCAModel");
            return false;
        }
        try {
            return mService.setUPCAModel(model);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setUPCAModel");
            e.printStackTrace();
            return  false;
        }

    }

    @Override
    public boolean isHandsFreeModel() {
        if( 1 == getScanMode())
            return true;
        else
           return false;

    }

    @Override
    public boolean setExposureValue(boolean auto, int gain) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setExposureValue(auto, gain);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setExposureValue");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getExposureMode() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getExposureMode();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getExposureMode");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getExposureValue() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getExposureValue();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getExposureValue");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public boolean enableMenuBarSettings(boolean active) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.enableMenuBarSettings(active);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.enableMenuBarSettings");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean isEnableMenuBarSettings() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isEnableMenuBarSettings();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.isEnableMenuBarSettings");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public boolean setEnCodeValue(int value) {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setEnCodeValue(value);

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.setEnCodeValue");
            e.printStackTrace();
            return  false;
        }
    }

    @Override
    public int getEnCodeValue() {
        if(mService == null)
        {
            Log.e(TAG,"IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getEnCodeValue();

        } catch (Exception e) {

            Log.e(TAG,"failed to remote call IScannerManagerService.getEnCodeValue");
            e.printStackTrace();
            return -1;
        }
    }
}
