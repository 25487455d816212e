/*
 * Holds the outcome of one payment call as four public strings (payment id, provider, status code
 * and result message), readable through the fields or through the getters and setters.
 */
package com.bratarel.licai.model;

public class PayResultEntity {

	// 支付 ID
	public String payId;
	
	// 支付服务商
	public String service;
	
	// 状态码
	public String statusCode;
	
	// 返回结果
	public String message;

	public String getMessage() {
		return message;
	}

	public String getPayId() {
		return payId;
	}

	public String getService() {
		return service;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes without escaping, so a null field prints as
		// 'null', e.g. {payId:'null', service:'x', statusCode:'0', message:'ok'}.
		StringBuffer res = new StringBuffer();
		res.append("{");
		res.append("payId:'" + payId + "'");
		res.append(", service:'" + service + "'");
		res.append(", statusCode:'" + statusCode + "'");
		res.append(", message:'" + message + "'");
		res.append("}");
		return res.toString();
	}
	
	public PayResultEntity() {
	}

	/**
	 * Leaves payId null until setPayId is called; the four-argument constructor sets all fields at
	 * once.
	 */
	public PayResultEntity(String service, String statusCode, String message) {
		super();
		this.service = service;
		this.statusCode = statusCode;
		this.message = message;
	}

	public PayResultEntity(String payId, String service, String statusCode,
			String message) {
		super();
		this.payId = payId;
		this.service = service;
		this.statusCode = statusCode;
		this.message = message;
	}
	
}
