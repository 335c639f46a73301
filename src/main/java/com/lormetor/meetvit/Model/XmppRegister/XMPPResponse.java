package com.lormetor.meetvit.Model.XmppRegister;

/**
 * Body of registerXMPP. Nothing in the app calls that endpoint, so no field is mapped.
 */
public class XMPPResponse{
}
