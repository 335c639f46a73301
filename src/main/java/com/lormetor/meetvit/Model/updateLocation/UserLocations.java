package com.lormetor.meetvit.Model.updateLocation;

/**
 * The userLocations part of a LocationUpdateResponse. Nothing in the app calls that endpoint or
 * reads this part, so no field is mapped.
 */
public class UserLocations{
}
