package com.lormetor.meetvit.Model.DummyProfile;

/**
 * Body of getDummyData. Nothing in the app calls that endpoint, so no field is mapped.
 */
public class DummyProfileResponse{
}
