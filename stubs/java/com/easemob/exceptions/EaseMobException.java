/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * a failed call, e.g. reading a message attribute that the message does not have.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
