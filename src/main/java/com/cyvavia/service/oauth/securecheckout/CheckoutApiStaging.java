/*
 * Posts a checkout order file as XML to the checkout host and reads the SOAP reply.
 * getXmlRequestForOAuth takes the model's XML, escapes ampersands, saves it to preferences and
 * logs it. processResponse walks down through Envelope, Body, orderFileResponse and
 * orderFileResponseResult. It leaves either the server's message or the first reported error
 * message in serviceResponse. A missing level or a parse failure marks the response invalid.
 */
package com.cyvavia.service.oauth.securecheckout;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.XmlParser;
import app.preferences.AppPreference;

import com.cyvavia.bean.checkout.CheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CheckoutApiStaging extends AbsService {
	private CheckoutModel checkoutModel;
	public CheckoutApiStaging(String transactionIds, String transactionDate,
			CheckoutModel checkoutModel, ServiceCallback mServiceCallback) {
		this.mServiceCallback = mServiceCallback;
		this.checkoutModel = checkoutModel;
	}

	@Override
	public String getActionName() {
		// Each call also stores the action name in the inherited METHOD_NAME field.
		METHOD_NAME = "BTOPOrderFileService";
		return METHOD_NAME;
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		// No name/value pairs are supplied; the request content is the XML built in
		// getXmlRequestForOAuth.
		return null;
	}

	@Override
	public String getHost() {
		return ApiConfig.Hosts.checkoutHost;
	}

	@Override
	public String getXmlRequestForOAuth() {
		// Every & in the model's XML becomes &amp;, so "A & B" is sent as "A &amp; B".
		String xml = checkoutModel.getXML().replaceAll("&", "&amp;");
		AppPreference.getInstance().setTestXmlString(xml);
		AppLog.logLong("CHECKOUT REQUEST: "+xml);
		return xml;
	}

	@Override
	protected void processResponse(String response) {
		// This placeholder remains only when no message or error text is found.
		serviceResponse = "Invalid response from server";
		try {
			AppLog.logMessage("uuuuuuu>>> Check out response>>> : "+response);
			XmlParser parser = new XmlParser();
			Document dom = parser.parseDocument(response);
			NodeList nlSoapEnvelope = dom
					.getElementsByTagName("soapenv:Envelope");
			if (nlSoapEnvelope.getLength() > 0) {
				Element elSoapEnvelope = (Element) nlSoapEnvelope.item(0);
				NodeList nlSoapOpenBody = elSoapEnvelope
						.getElementsByTagName("soapenv:Body");
				if (nlSoapOpenBody.getLength() > 0) {
					Element elSoapOpenBody = (Element) nlSoapOpenBody.item(0);
					NodeList nlSourceCountryInfoServiceHttpGetNode = elSoapOpenBody
							.getElementsByTagName("orderFileResponse");
					if (nlSourceCountryInfoServiceHttpGetNode.getLength() > 0) {
						Element elSourceCountryInfoServiceHttpGetNode = (Element) nlSourceCountryInfoServiceHttpGetNode
								.item(0);
						NodeList nlSourceCountryInfoServiceHttpGetResultNode = elSourceCountryInfoServiceHttpGetNode
								.getElementsByTagName("orderFileResponseResult");
						if (nlSourceCountryInfoServiceHttpGetResultNode
								.getLength() > 0) {
							Element elSourceCountryInfoServiceHttpGetResultNode = (Element) nlSourceCountryInfoServiceHttpGetResultNode
									.item(0);
							// The branch depends on the first child node. It must be an element,
							// because a text node there fails the cast and ends in the catch
							// block.
							Element n = (Element) elSourceCountryInfoServiceHttpGetResultNode
									.getChildNodes().item(0);
							if (n.getNodeName().equalsIgnoreCase("message")) {
								Element msgNode = (Element) elSourceCountryInfoServiceHttpGetResultNode
										.getElementsByTagName("message").item(0);
								serviceResponse = msgNode.getTextContent();

							} else {
								isValidResponse = false;
								Element flwsErrorsNode = (Element) elSourceCountryInfoServiceHttpGetResultNode
										.getElementsByTagName("flwsErrors")
										.item(0);
								// This reuses the outer variables for the flwsError list and its
								// first element, so only the first error's message is reported. A
								// result with neither a message nor flwsErrors throws and is
								// handled by the catch.
								nlSourceCountryInfoServiceHttpGetNode = flwsErrorsNode
										.getElementsByTagName("flwsError");
								if (nlSourceCountryInfoServiceHttpGetNode
										.getLength() > 0) {
									elSourceCountryInfoServiceHttpGetNode = (Element) nlSourceCountryInfoServiceHttpGetNode
											.item(0);

									Element errCodeMsgNode = (Element) elSourceCountryInfoServiceHttpGetNode
											.getElementsByTagName(
													"errorMessage").item(0);
									serviceResponse = errCodeMsgNode
											.getTextContent();
								}
							}

						} else {
							isValidResponse = false;
						}
					} else {
						isValidResponse = false;
					}
				} else {
					isValidResponse = false;
				}
			} else {
				isValidResponse = false;
			}
		} catch (Exception e) {
			// On any exception serviceResponse becomes an empty list rather than a string, so
			// callers reading it must handle both types.
			serviceResponse = new ArrayList<String>();
			AppLog.logException(e);
			AppLog.logException(e);
			isValidResponse = false;
		}
	}
}
