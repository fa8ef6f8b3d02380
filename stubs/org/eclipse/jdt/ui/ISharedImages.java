// Stand-in for JDT UI's shared image keys; the real registry needs a started Eclipse platform.
package org.eclipse.jdt.ui;

import org.eclipse.swt.graphics.Image;

public interface ISharedImages {
   String IMG_OBJS_PACKAGE = "package"; //$NON-NLS-1$
   String IMG_OBJS_CLASS = "class"; //$NON-NLS-1$
   String IMG_OBJS_INTERFACE = "interface"; //$NON-NLS-1$
   String IMG_MISC_PUBLIC = "public"; //$NON-NLS-1$
   String IMG_MISC_PRIVATE = "private"; //$NON-NLS-1$
   String IMG_MISC_PROTECTED = "protected"; //$NON-NLS-1$

   Image getImage(String key);
}
