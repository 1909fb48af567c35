package com.jalverio.doctors.model;

/**
 * Row action from CollectAdapter: status names the action, position the group and choose the item in it.
 */
public class StatusEvent {

    private String status;
    private int position;
    private int choose;

    public StatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
