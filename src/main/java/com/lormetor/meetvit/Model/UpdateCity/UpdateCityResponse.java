package com.lormetor.meetvit.Model.UpdateCity;

/**
 * Body of updateCity. Nothing in the app calls that endpoint, so no field is mapped.
 */
public class UpdateCityResponse{
}
