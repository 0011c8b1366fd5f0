/*
 * Declares ten account states, INVITED through MIGRATED, without numeric codes.
 */
package app.payment2;

public enum AccountStatus
{
  INVITED, INCOMPLETE_REGISTRATION, WAITING_FOR_ACTIVATION, REJECTED, ACTIVATION_ON_HOLD, ACTIVE, CLOSE_REQUESTED, SUSPENDED, CLOSED, MIGRATED;
  
  private AccountStatus() {}
}
