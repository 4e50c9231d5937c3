// Stand-in for the SpinnerDialog library (in.galaxyofandroid.spinerdialog), which no registry here
// serves: the listener that a pick in the dialog reaches.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
