package com.pax.api.scanner.lite;

import android.content.Context;

import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.ScanResultRaw;

/**
 * Contract for a barcode decoder fed raw Y800 frames of a fixed size chosen at init;
 * ScannerManagerLite checks arguments and state before delegating to ZBarScanner.
 */
public interface IScannerManager
{

    /**
     * 初始化Scanner
     * @param context
     * @param width 图像宽度
     * @param height 图像高度（支持width=1280， height=720,以及width=640,height=480）
     * @return true 初始化成功
     */
    boolean init(Context context, int width, int height);

    /**
     * 反初始化scanner
     */
    void unInit();

    /**
     * 图像扫描处理，并得到处理结果
     * @param buffer Y800格式的图像数据
     * @return 扫描结果，未识别到条码时为null
     */
    ScanResult startDecode(byte[] buffer);

    /**
     * 图像扫描处理，得到条码的原始数据
     * @param buffer Y800格式的图像数据
     * @return 原始扫描结果，未识别到条码时为null
     */
    ScanResultRaw startDecodeRaw(byte[] buffer);

    /**
     * 打开条码对应的设定
     * @param codeType 条码的类型
     */
    void enableCodec(int codeType);

    /**
     * 关闭条码对应的设定
     * @param codeType 条码的类型
     */
    void disableCodec(int codeType);

}
