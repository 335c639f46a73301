/*
 * Callback an adapter uses to report a click on the item at a given position.
 */
package com.lormetor.meetvit.Interface;

public interface IDefaultAdapter {
    void onClick(int position);
}
