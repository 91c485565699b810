/*
 * Has no fields, so only its type carries meaning to a receiver.
 */
package com.velnovex.geshi.event;

public class UserInfoUpdate {

    public UserInfoUpdate() {
    }
}
