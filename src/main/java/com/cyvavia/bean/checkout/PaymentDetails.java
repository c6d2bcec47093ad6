/*
 * Holds the payment sections of a checkout and turns them into one XML fragment. getXML fills each
 * null section except the credit card with a new empty instance. It then appends each section's
 * own XML in a fixed order between tags named after the class. After serializing, the getters for
 * those six sections no longer return null.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class PaymentDetails {
	private CreditCardPayment creditCardPayment;
	/**
	 * The field shares its type's name. In getXML, `new BMLPayment()` names the type. In
	 * setBMLPayment the bare name assigns this field because the parameter is called payment.
	 */
	private BMLPayment BMLPayment;
	private FunbuckPayment funbuckPayment;
	private GiftCardPayments giftCardPayments;
	private HouseAccountPayment houseAccountPayment;
	private PayPalPayment payPalPayment;
	private Vme vme;
	
	
	public BMLPayment getBMLPayment() {
		return BMLPayment;
	}
	public CreditCardPayment getCreditCardPayment() {
		return creditCardPayment;
	}
	public FunbuckPayment getFunbuckPayment() {
		return funbuckPayment;
	}
	public GiftCardPayments getGiftCardPayments() {
		return giftCardPayments;
	}
	public HouseAccountPayment getHouseAccountPayment() {
		return houseAccountPayment;
	}
	public PayPalPayment getPayPalPayment() {
		return payPalPayment;
	}
	public Vme getVme() {
		return vme;
	}
	
	/**
	 * Has a side effect: the defaults created here stay in the fields, so a second call reuses
	 * them rather than building new ones.
	 */
	public String getXML()
	{
		if(houseAccountPayment == null)
			houseAccountPayment = new HouseAccountPayment();
		
		if(BMLPayment == null)
			BMLPayment = new BMLPayment();
		
		if(funbuckPayment == null)
			funbuckPayment = new FunbuckPayment();
		
		if(payPalPayment == null)
			payPalPayment = new PayPalPayment();

		if(vme == null)
			vme = new Vme();
		
		if(giftCardPayments == null)
			giftCardPayments = new GiftCardPayments();
			
		String xml = "";
		xml += XmlHelper.getOpenTag(getClass().getSimpleName());
		// The credit card is the only section left out when unset. It gets no default, so its XML
		// appears only after setCreditCardPayment stores a non-null value.
		if(creditCardPayment != null)
			xml += getCreditCardPayment().getXML();
		xml += getHouseAccountPayment().getXML();
		xml += getBMLPayment().getXML();
		xml += getFunbuckPayment().getXML();
		xml += getPayPalPayment().getXML();
		xml += getVme().getXML();
		xml += getGiftCardPayments().getXML();
		xml += XmlHelper.getCloseTag(getClass().getSimpleName());
		return xml;
	}
	
	public void setBMLPayment(BMLPayment payment) {
		BMLPayment = payment;
	}
	public void setCreditCardPayment(CreditCardPayment creditCardPayment) {
		this.creditCardPayment = creditCardPayment;
	}
	public void setFunbuckPayment(FunbuckPayment funbuckPayment) {
		this.funbuckPayment = funbuckPayment;
	}
	public void setGiftCardPayments(GiftCardPayments giftCardPayments) {
		this.giftCardPayments = giftCardPayments;
	}
	public void setHouseAccountPayment(HouseAccountPayment houseAccountPayment) {
		this.houseAccountPayment = houseAccountPayment;
	}
	public void setPayPalPayment(PayPalPayment payPalPayment) {
		this.payPalPayment = payPalPayment;
	}
	public void setVme(Vme vme) {
		this.vme = vme;
	}

}
