/*
 * Decodes barcodes from 8-bit grayscale Y800 frames with ZBar's ImageScanner and reports the
 * content and a readable format name. init creates the scanner and stores the frame size, and it
 * must run before decode or codec calls, which all use that scanner directly; unInit destroys it.
 * Caller codec numbers are mapped to one or more ZBar symbol types to enable or disable, and ZBar
 * type ids in results are mapped back to names through a static table.
 */
package com.pax.api.scanner.lite;

import android.content.Context;
import android.util.Log;

import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.ScanResultRaw;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

class ZBarScanner implements IScannerManager
{
    /**
     * Stays null until init, so every method other than init depends on init having run first.
     */
    private ImageScanner mImageScanner = null;

    /**
     * Default size, replaced by whatever init receives and used to build each Image in decode.
     */
    private int mWidth = 1280;
    private int mHeight = 720;

    /**
     * Filled once by the static block; a symbol type not listed makes getFormat return null.
     */
    private static final Map<Integer, String> codeTypeMap = new HashMap<Integer, String>();

    static
    {
        initCodeTypeMap();
    }

    public ZBarScanner()
    {
        Log.d("posapi","Use ZBarScanner");
    }

    private static void initCodeTypeMap()
    {
        codeTypeMap.put(Symbol.PARTIAL, "Partical");
        codeTypeMap.put(Symbol.EAN8, "EAN-8");
        codeTypeMap.put(Symbol.UPCE, "UPC-E");
        codeTypeMap.put(Symbol.ISBN10, "ISBN10");
        codeTypeMap.put(Symbol.UPCA, "UPC-A");
        codeTypeMap.put(Symbol.EAN13, "EAN-13");
        codeTypeMap.put(Symbol.ISBN13, "ISBN13");
        codeTypeMap.put(Symbol.I25, "I25");
        codeTypeMap.put(Symbol.DATABAR, "DATABAR");
        codeTypeMap.put(Symbol.DATABAR_EXP, "DATABAR_EXP");
        codeTypeMap.put(Symbol.CODABAR, "Codebar");
        codeTypeMap.put(Symbol.CODE39, "Code 39");
        codeTypeMap.put(Symbol.PDF417, "PDF417");
        codeTypeMap.put(Symbol.QRCODE, "QR CODE");
        codeTypeMap.put(Symbol.CODE93, "Code 93");
        codeTypeMap.put(Symbol.CODE128, "Code 128");
    }

    @Override
    public boolean init(Context pContext, int width, int height)
    {
        // Each init builds a new scanner, so codec settings from an earlier session do not carry
        // over.
        mImageScanner = new ImageScanner();

        //所有条码的扫描密度设为3
        mImageScanner.setConfig(0, Config.X_DENSITY, 3);
        mImageScanner.setConfig(0, Config.Y_DENSITY, 3);
        // The stored size must match every later buffer, since decode builds its Image from these
        // values.
        mWidth = width;
        mHeight = height;
        return true;
    }

    @Override
    public void unInit()
    {
        // After destroy the field still refers to the destroyed scanner, so init must create a new
        // one before any further decode or codec call.
        mImageScanner.destroy();
    }

    @Override
    public ScanResult startDecode(byte[] buffer)
    {
        SymbolSet syms = decode(buffer);
        if (syms != null)
        {
            String resultStr = "";
            String codeType = "";
            ScanResult pResult = new ScanResult();
            // When several symbols are found, each pass overwrites content and format, so the
            // result holds only the last symbol in iteration order.
            for (Symbol sym : syms)
            {
                resultStr = sym.getData();
                // The format can be null when ZBar reports a type absent from codeTypeMap.
                codeType = getFormat(sym.getType());
                pResult.setContent(resultStr);
                pResult.setFormat(codeType);
            }
            return pResult;
        }
        return null;
    }

    @Override
    public ScanResultRaw startDecodeRaw(byte[] buffer)
    {
        SymbolSet syms = decode(buffer);
        if (syms != null)
        {
            byte[] resultRaw;
            String codeType = "";
            ScanResultRaw pResultRaw = new ScanResultRaw();
            for (Symbol sym : syms)
            {
                // getDataBytes gives the symbol's bytes as decoded, for content that is not meant
                // to be read as text.
                resultRaw = sym.getDataBytes();
                codeType = getFormat(sym.getType());
                pResultRaw.setContent(resultRaw);
                pResultRaw.setFormat(codeType);
            }
            return pResultRaw;
        }
        return null;
    }

    @Override
    public void enableCodec(int codeType)
    {
        // Code 1 groups the UPC, EAN and ISBN family. Enabling sets ENABLE to 1, which also turns
        // back on a codec that disableCodec turned off, and UNCERTAINTY to 0.
        switch (codeType)
        {
            case 1:
                mImageScanner.setConfig(Symbol.UPCA, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.UPCA, Config.UNCERTAINTY, 0);
                mImageScanner.setConfig(Symbol.UPCE, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.UPCE, Config.UNCERTAINTY, 0);
                mImageScanner.setConfig(Symbol.EAN8, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.EAN8, Config.UNCERTAINTY, 0);
                mImageScanner.setConfig(Symbol.EAN13, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.EAN13, Config.UNCERTAINTY, 0);
                mImageScanner.setConfig(Symbol.ISBN10, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.ISBN10, Config.UNCERTAINTY, 0);
                mImageScanner.setConfig(Symbol.ISBN13, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.ISBN13, Config.UNCERTAINTY, 0);
                break;
            case 2:
                mImageScanner.setConfig(Symbol.CODE39, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.CODE39, Config.UNCERTAINTY, 0);
                break;
            case 3:
                mImageScanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.CODE128, Config.UNCERTAINTY, 0);
                break;
            case 4:
                mImageScanner.setConfig(Symbol.I25, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.I25, Config.UNCERTAINTY, 0);
                break;
            case 5:
                mImageScanner.setConfig(Symbol.CODE93, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.CODE93, Config.UNCERTAINTY, 0);
                break;
            case 6:
                mImageScanner.setConfig(Symbol.DATABAR, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.DATABAR, Config.UNCERTAINTY, 0);
                mImageScanner.setConfig(Symbol.DATABAR_EXP, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.DATABAR_EXP, Config.UNCERTAINTY, 0);
                break;
            case 9:
                mImageScanner.setConfig(Symbol.PDF417, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.PDF417, Config.UNCERTAINTY, 0);
                break;
            case 12:
                mImageScanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.QRCODE, Config.UNCERTAINTY, 0);
                break;
            case 22:
                mImageScanner.setConfig(Symbol.CODABAR, Config.ENABLE, 1);
                mImageScanner.setConfig(Symbol.CODABAR, Config.UNCERTAINTY, 0);
                break;
            // Numbers with no case here, such as 7, 8, 10, 11, 13 to 21, 23 and 24, leave the
            // scanner unchanged.
            default:
                break;
        }
    }

    @Override
    public void disableCodec(int codeType)
    {
        switch (codeType)
        {
            // Disabling only sets ENABLE to 0 and leaves any UNCERTAINTY set by enableCodec as it
            // was; code 1 again covers the same six types.
            case 1:
                mImageScanner.setConfig(Symbol.UPCA, Config.ENABLE, 0);
                mImageScanner.setConfig(Symbol.UPCE, Config.ENABLE, 0);
                mImageScanner.setConfig(Symbol.EAN8, Config.ENABLE, 0);
                mImageScanner.setConfig(Symbol.EAN13, Config.ENABLE, 0);
                mImageScanner.setConfig(Symbol.ISBN10, Config.ENABLE, 0);
                mImageScanner.setConfig(Symbol.ISBN13, Config.ENABLE, 0);
                break;
            case 2:
                mImageScanner.setConfig(Symbol.CODE39, Config.ENABLE, 0);
                break;
            case 3:
                mImageScanner.setConfig(Symbol.CODE128, Config.ENABLE, 0);
                break;
            case 4:
                mImageScanner.setConfig(Symbol.I25, Config.ENABLE, 0);
                break;
            case 5:
                mImageScanner.setConfig(Symbol.CODE93, Config.ENABLE, 0);
                break;
            case 6:
                mImageScanner.setConfig(Symbol.DATABAR, Config.ENABLE, 0);
                mImageScanner.setConfig(Symbol.DATABAR_EXP, Config.ENABLE, 0);
                break;
            case 9:
                mImageScanner.setConfig(Symbol.PDF417, Config.ENABLE, 0);
                break;
            case 12:
                mImageScanner.setConfig(Symbol.QRCODE, Config.ENABLE, 0);
                break;
            case 22:
                mImageScanner.setConfig(Symbol.CODABAR, Config.ENABLE, 0);
                break;
            default:
                break;
        }
    }

    private SymbolSet decode(byte[] buffer)
    {
        // Y800 is one luminance byte per pixel, so a 1280×720 frame needs 921,600 bytes and a
        // 640×480 frame 307,200.
        Image barcode = new Image(mWidth, mHeight, "Y800");
        barcode.setData(buffer);
        // scanImage returns the number of symbols found; 0 means nothing was recognised and the
        // caller gets null.
        int result = mImageScanner.scanImage(barcode);
        if(result != 0)
        {
            // getResults returns the symbols of the scan just run.
            return   mImageScanner.getResults();
        }
        return null;
    }

    /**
     * Maps a ZBar type id to its name, for example Symbol.EAN13 to "EAN-13"; a type with no entry
     * yields null.
     */
    private String getFormat(int codeTypeValue)
    {
        String format = "";
        if (codeTypeMap != null)
        {
            format = codeTypeMap.get(codeTypeValue);
        }
        return format;
    }

}
