package com.cyvavia.bean.masterpass_bean;

/**
 * The "AuthenticationOptions" part of a MasterPass checkout; the app reads nothing from it.
 */
public class AuthenticationOptionsMasterPass {
}
