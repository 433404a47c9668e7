// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// the same logging as Logger under the name the ad listeners use.
package com.ixtavio.cmn.an.log;

public class LogTool extends Logger {
}
