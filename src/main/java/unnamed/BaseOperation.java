/*
 * Base for operations run on a CommonServiceClient, tied to the shared common Api.
 */
package unnamed;

abstract class BaseOperation<R extends Result> extends ApiOperation<R, CommonServiceClient> {
    public BaseOperation(ApiClient client) {
        super(CommonApiConstants.API, client);
    }
}
