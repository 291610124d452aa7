// Stand-in for TakePhoto 4.1.0 (org.devio.takephoto.permission.InvokeListener): asked before each
// call on the TakePhoto proxy.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
