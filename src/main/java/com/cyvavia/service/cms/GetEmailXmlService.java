/*
 * Uploads an XML document and a status value to the CMS host as a multipart form. When the
 * multipart body is requested, the XML text is read from app preferences and written to order.xml
 * in a mydir folder under the app's internal files directory. It is then attached as a text/plain
 * file part next to an xmlStatus field. The header token comes from this class's own token field,
 * which hides the inherited one of the same name.
 */
package com.cyvavia.service.cms;

import android.content.Context;
import android.util.Log;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core2.ApiConfig;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetEmailXmlService extends AbsService {

	private String mStatus;
	private String token;

	public GetEmailXmlService(String token, String status, ServiceCallback callback) {
		mServiceCallback = callback;
		mStatus = status;
		this.token = token;
	}

	@Override
	public String getActionName() {
		METHOD_NAME = "api/get/emailXML";
		return "api/get/emailXML";
	}

	@Override
	public String getHeaderToken() {
		return token;
	}

	@Override
	public String getHost() {
		return ApiConfig.Settings.hostCms;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	private File writeFileOnInternalStorage(Context mcoContext, String sFileName, String sBody) {
		// The folder is created on first use, and mkdir makes only this one level because the
		// files directory already exists.
		File dir = new File(mcoContext.getFilesDir(), "mydir");
		if (!dir.exists()) {
			dir.mkdir();
		}

		try {
			File gpxfile = new File(dir, sFileName);
			// Any earlier copy is removed first, so each call writes only the current XML.
			if (gpxfile.exists()) {
				gpxfile.delete();
			}
			try (FileWriter writer = new FileWriter(gpxfile)) {
				writer.append(sBody);
				writer.flush();
				writer.close();
			}
			return gpxfile;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dir;
	}

	@Override
	public MultipartBody getMultipartRequest() {
		String xMlString = AppPreference.getInstance().getTestXmlString();
		File xMlFile = writeFileOnInternalStorage(AppContext.getInstance().getApplication(), "order.xml", xMlString);
		Log.e("Filepath", xMlFile.getAbsolutePath());
		MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
		return new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("xmlStatus", mStatus).addFormDataPart("file", "order.xml", RequestBody.create(xMlFile, MEDIA_TYPE_TEXT)).build();
	}
}
