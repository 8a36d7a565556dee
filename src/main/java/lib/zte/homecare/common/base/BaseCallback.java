/*
 * Callback that reports either a result of type T or an error of type E.
 */
package lib.zte.homecare.common.base;

public interface BaseCallback<T, E>
{
    void onSucc(T info);
    void onFail(E error);
}
