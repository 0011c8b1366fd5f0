/*
 * Lists the kinds of referenced entity, each with a fixed integer code; no constant uses code 5.
 */
package app.payment2;

public enum ReferenceType
{
  OFFER(1),  ORDER(2),  DRIVER(3),  DISPATCHER(4),  PAYMENT_ACCOUNT(6),  PROPOSAL(7),  REFERRAL(8),  COUPON(9),  RADAR_DRIVER(10),  MERCHANT(11);
  
  public final int code;
  
  private ReferenceType(int paramInt)
  {
    this.code = paramInt;
  }
}
