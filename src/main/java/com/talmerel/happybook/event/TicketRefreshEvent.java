/*
 * Mutable data holder for a ticket's id, value and used flag, with plain getters and setters and
 * no logic.
 */
package com.talmerel.happybook.event;

public class TicketRefreshEvent {
    boolean isUse;
    String ticketID;
    String ticketValue;

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public String getTicketID() {
        return ticketID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }

    public String getTicketValue() {
        return ticketValue;
    }

    public void setTicketValue(String ticketValue) {
        this.ticketValue = ticketValue;
    }

}
