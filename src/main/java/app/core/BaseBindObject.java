/*
 * Empty subclass of AbsBindObject, adding no fields or methods.
 */
package app.core;

import com.cyvavia.bean.AbsBindObject;

public class BaseBindObject extends AbsBindObject {


}
