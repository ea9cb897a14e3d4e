/*
 * Calls a SOAP web service with ksoap2: getDataInfo builds a request named after the given method,
 * adds each map entry as a string property, sends it in a SOAP 1.2 envelope and returns the first
 * property of the response body as text. Any failure is printed and turned into null.
 */
package com.example.helper;

import android.util.Log;

import com.example.varinfo.GlobalData;

import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceUtil {
	private GlobalData globaldata;

	public WebServiceUtil(GlobalData globaldata) {
		this.globaldata = globaldata;
	}

	/**
	 * 调用WebService接口获取数据
	 * @param interType 接口方法名
	 * @param param 接口参数
	 * @return 返回结果，失败时为null
	 */

	public String getDataInfo(String interType, Map param) throws Exception {
		try {
			SoapObject request = new SoapObject(
					"http://tempuri.org/", interType);

			if (param != null && !param.isEmpty()) {
				int pCount = param.size();
				Iterator it = param.entrySet().iterator();
				// Each entry is read once through the iterator; a null key or value throws at
				// toString and the call yields null.
				for (int i = 0; i < pCount; i++) {
					Map.Entry ent = (Map.Entry) it.next();
					request.addProperty(ent.getKey().toString(), ent.getValue().toString());
				}
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			envelope.bodyOut = request;
			envelope.dotNet = true;
			HttpTransportSE httpts = new HttpTransportSE(
					"http://www.scanner-service.example:8082/MsfxService.asmx?WSDL");
			httpts.call(null, envelope);

			// A fault or empty response body throws here and is caught.
			SoapObject result = (SoapObject) envelope.bodyIn;
			String data = result.getProperty(0).toString();
			Log.d("debug", data);
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
