// Stand-in for Branch's SDK error (io.branch.referral.BranchError): nothing reads it.
package io.branch.referral;

public class BranchError {
}
