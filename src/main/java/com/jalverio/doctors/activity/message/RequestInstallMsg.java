/*
 * Empty message type carrying no fields.
 */
package com.jalverio.doctors.activity.message;

public class RequestInstallMsg {
}
