/*
 * Adds no fields of its own; it carries only the status, msg and total fields from CommRespone.
 */
package cn.belribex.app.modle;

public class FollowRespone extends CommRespone{
}
